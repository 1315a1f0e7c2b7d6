/*
 * Holds six optional sub-messages and records which of them are set in one presence bitmask that
 * every operation consults. equals compares only flagged fields, the two writeTo methods and
 * getSerializedSize emit only flagged fields in bit order, and the two reader-based mergeFrom
 * methods fill the existing sub-message objects and set their bits. The sub-message objects are
 * allocated once and reused, so clearing resets them in place instead of replacing them. Copies
 * and clones are made by calling mergeFrom on a fresh instance.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class DeviceRegistration extends AbstractMessage implements Cloneable {
    /**
     * Bit 1 is serviceProvider, 2 gpsLocation, 4 asset, 8 probe, 16 registration and 32 material.
     * A field's content only counts while its bit is set; for example 5 means serviceProvider and
     * asset.
     */
    private int presenceBits;

    /**
     * The sub-message objects are final and created along with this instance, so readers merge
     * into them and clearing resets them rather than swapping in new objects.
     */
    private final InspectionReport serviceProvider = new InspectionReport();

    private final Location gpsLocation = new Location();

    private final ProviderDetails asset = new ProviderDetails();

    private final Pose3 probe = new Pose3();

    public final Fitting registration = new Fitting();

    private final SoundSpeed material = new SoundSpeed();

    /**
     * Package-private; code outside the package creates instances through newInstance().
     */
    DeviceRegistration() {
    }

    public static DeviceRegistration newInstance() {
        return new DeviceRegistration();
    }

    /**
     * Takes the other's cachedSize. Unless both bitmasks are zero, it then overwrites this bitmask
     * with the other's rather than OR-ing them, and brings every sub-message over:
     * serviceProvider, asset and registration through their mergeFrom, and gpsLocation, probe and
     * material through copyFrom. Example: this with bits 3 and other with bits 4 ends with bits 4.
     * When both bitmasks are zero, only cachedSize changes.
     */
    public final DeviceRegistration mergeFrom(final DeviceRegistration other) {
        this.cachedSize = other.cachedSize;
        if ((this.presenceBits | other.presenceBits) != 0) {
            this.presenceBits = other.presenceBits;
            this.serviceProvider.mergeFrom(other.serviceProvider);
            this.gpsLocation.copyFrom(other.gpsLocation);
            this.asset.mergeFrom(other.asset);
            this.probe.copyFrom(other.probe);
            this.registration.mergeFrom(other.registration);
            this.material.copyFrom(other.material);
        }
        return this;
    }

    /**
     * Returns at once when no bit is set, which leaves cachedSize untouched in that case.
     * Otherwise it marks the size as uncomputed with -1, drops all bits and clears each
     * sub-message.
     */
    public final DeviceRegistration clear() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.presenceBits = 0;
        this.serviceProvider.clear();
        this.gpsLocation.clear();
        this.asset.clear();
        this.probe.clear();
        this.registration.clear();
        this.material.clear();
        return this;
    }

    /**
     * Uses the same empty check and header reset as clear(), but resets each sub-message through
     * its own quick-clear method instead of clear(). For asset that method is
     * ProviderDetails.reset(), which does the same as its clear().
     */
    @Override
    public final DeviceRegistration clearQuick() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.presenceBits = 0;
        this.serviceProvider.clearFields();
        this.gpsLocation.clearPresence();
        this.asset.reset();
        this.probe.clearPresence();
        this.registration.clearFieldsQuick();
        this.material.clearPresence();
        return this;
    }

    /**
     * Returns the result of clear(), typed as the base message class.
     */
    public final AbstractMessage clearMessage() {
        return clear();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceRegistration)) {
            return false;
        }
        final DeviceRegistration other = (DeviceRegistration) o;
        // The bitmasks must match exactly first; after that only flagged sub-messages are
        // compared. Two instances with bits 0 are therefore equal whatever their sub-messages
        // still hold.
        if (this.presenceBits != other.presenceBits
                || ((this.presenceBits & 1) != 0) && !this.serviceProvider.equals(other.serviceProvider)
                || ((this.presenceBits & 2) != 0) && !this.gpsLocation.equals(other.gpsLocation)
                || ((this.presenceBits & 4) != 0) && !this.asset.equals(other.asset)
                || ((this.presenceBits & 8) != 0) && !this.probe.equals(other.probe)
                || ((this.presenceBits & 16) != 0) && !this.registration.equals(other.registration)
                || ((this.presenceBits & 32) != 0) && !this.material.equals(other.material)) {
            return false;
        }
        return true;
    }

    /**
     * Writes each flagged field as one tag byte followed by the sub-message through
     * writeMessageNoTag, in bit order; an empty instance writes nothing. Any change here must be
     * mirrored in getSerializedSize.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.presenceBits & 1) != 0) {
            output.writeRawByte((byte) 10);
            output.writeMessageNoTag(this.serviceProvider);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeRawByte((byte) 18);
            output.writeMessageNoTag(this.gpsLocation);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeRawByte((byte) 26);
            output.writeMessageNoTag(this.asset);
        }
        if ((this.presenceBits & 8) != 0) {
            output.writeRawByte((byte) 34);
            output.writeMessageNoTag(this.probe);
        }
        if ((this.presenceBits & 16) != 0) {
            output.writeRawByte((byte) 42);
            output.writeMessageNoTag(this.registration);
        }
        if ((this.presenceBits & 32) != 0) {
            output.writeRawByte((byte) 50);
            output.writeMessageNoTag(this.material);
        }
    }

    /**
     * Adds 1 for each tag byte plus the sub-message's computed size. For example, if only
     * gpsLocation is set and its computed size is 7, the result is 8. The result is zero when no
     * bit is set.
     */
    @Override
    public final int getSerializedSize() {
        int n = 0;
        if ((this.presenceBits & 1) != 0) {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.serviceProvider);
        }
        if ((this.presenceBits & 2) != 0) {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.gpsLocation);
        }
        if ((this.presenceBits & 4) != 0) {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.asset);
        }
        if ((this.presenceBits & 8) != 0) {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.probe);
        }
        if ((this.presenceBits & 16) != 0) {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.registration);
        }
        if ((this.presenceBits & 32) != 0) {
            n += 1 + CodedOutput.computeMessageSizeNoTag(this.material);
        }
        return n;
    }

    /**
     * Emits one object whose members are only the flagged fields, named by the keys in
     * DeviceRegistrationKeys and written in the same bit order as the binary writer.
     */
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((this.presenceBits & 1) != 0) {
            writer.writeMessage(DeviceRegistrationKeys.serviceProviderKey, this.serviceProvider);
        }
        if ((this.presenceBits & 2) != 0) {
            writer.writeMessage(DeviceRegistrationKeys.gpsLocationKey, this.gpsLocation);
        }
        if ((this.presenceBits & 4) != 0) {
            writer.writeMessage(DeviceRegistrationKeys.assetKey, this.asset);
        }
        if ((this.presenceBits & 8) != 0) {
            writer.writeMessage(DeviceRegistrationKeys.probeKey, this.probe);
        }
        if ((this.presenceBits & 16) != 0) {
            writer.writeMessage(DeviceRegistrationKeys.registrationKey, this.registration);
        }
        if ((this.presenceBits & 32) != 0) {
            writer.writeMessage(DeviceRegistrationKeys.materialKey, this.material);
        }
        writer.endObject();
    }

    /**
     * A fresh instance has bits 0, so mergeFrom copies every sub-message when this has any bit
     * set, and otherwise copies only cachedSize. clone and cloneMessage both use this.
     */
    private DeviceRegistration copy() {
        return new DeviceRegistration().mergeFrom(this);
    }

    private boolean isEmpty() {
        return this.presenceBits == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Casts before delegating, so passing another message type throws ClassCastException.
     */
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return this.mergeFrom((DeviceRegistration) other);
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        // When beginObject reports false, the method returns with nothing changed and without
        // calling endObject.
        if (!reader.beginObject()) {
            return this;
        }
        while (!reader.isAtEnd()) {
            // A hash match alone is not acted on: each case checks the actual name with isAtField
            // and skips the field if it does not match. serviceProvider and gpsLocation each have
            // two case labels, and their keys each have two spellings. Each hit merges into the
            // existing sub-message and sets its bit, so a repeated field merges again.
            switch (reader.readFieldHash()) {
                case 890317883:
                case 243182534:
                    if (!reader.isAtField(DeviceRegistrationKeys.serviceProviderKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    this.serviceProvider.mergeFrom(reader);
                    this.presenceBits |= 1;
                    break;
                case 1882873770:
                case -670217601:
                    if (!reader.isAtField(DeviceRegistrationKeys.gpsLocationKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    this.gpsLocation.mergeFrom(reader);
                    this.presenceBits |= 2;
                    break;
                case 93121264:
                    if (!reader.isAtField(DeviceRegistrationKeys.assetKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    this.asset.mergeFrom(reader);
                    this.presenceBits |= 4;
                    break;
                case 106940336:
                    if (!reader.isAtField(DeviceRegistrationKeys.probeKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    this.probe.mergeFrom(reader);
                    this.presenceBits |= 8;
                    break;
                case -1350309703:
                    if (!reader.isAtField(DeviceRegistrationKeys.registrationKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    this.registration.mergeFrom(reader);
                    this.presenceBits |= 16;
                    break;
                case 299066663:
                    if (!reader.isAtField(DeviceRegistrationKeys.materialKey)) {
                        reader.skipUnknownField();
                        break;
                    }
                    this.material.mergeFrom(reader);
                    this.presenceBits |= 32;
                    break;
                // Unknown names are skipped so that the rest of the object can still be read.
                default:
                    reader.skipUnknownField();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // The first tag is read before the loop, and each case reads the next tag itself, so the
        // switch always sees the tag that follows the field just read.
        int n = input.readTag();
        while (true) {
            // fields usually arrive in order, so each case falls through when the next expected tag follows
            switch (n) {
                // Tag 0 ends the message.
                case 0:
                    return this;
                // Example: for tags 10, 26, 0, this case reads serviceProvider, then tag 26 breaks
                // out of it. The loop dispatches to case 26 for asset, the following 0 breaks
                // again, and case 0 then returns with bits 5.
                case 10:
                    input.readMessage(this.serviceProvider);
                    this.presenceBits |= 1;
                    n = input.readTag();
                    if (n != 18) {
                        break;
                    }
                case 18:
                    input.readMessage(this.gpsLocation);
                    this.presenceBits |= 2;
                    n = input.readTag();
                    if (n != 26) {
                        break;
                    }
                case 26:
                    input.readMessage(this.asset);
                    this.presenceBits |= 4;
                    n = input.readTag();
                    if (n != 34) {
                        break;
                    }
                case 34:
                    input.readMessage(this.probe);
                    this.presenceBits |= 8;
                    n = input.readTag();
                    if (n != 42) {
                        break;
                    }
                case 42:
                    input.readMessage(this.registration);
                    this.presenceBits |= 16;
                    n = input.readTag();
                    if (n != 50) {
                        break;
                    }
                case 50:
                    input.readMessage(this.material);
                    this.presenceBits |= 32;
                    n = input.readTag();
                    // After the last known field, a 0 returns at once; any other tag goes back
                    // through the switch.
                    if (n == 0) {
                        return this;
                    }
                    break;
                // Unrecognised tags are passed to skipField; a false result ends reading and
                // returns whatever was read so far.
                default:
                    if (!input.skipField(n)) {
                        return this;
                    }
                    n = input.readTag();
                    break;
            }
        }
    }

    /**
     * Returns a copy built through mergeFrom and does not call Object.clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
