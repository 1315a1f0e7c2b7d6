/*
 * Holds one position fix of seven optional fields and moves it between protobuf bytes, JSON and
 * other Location instances. Each field owns one bit in presenceBits, and that bit, not the stored
 * value, decides whether the field is sized, written, compared or merged. A field whose bit is
 * clear holds NaN, or 0 for the timestamp, after construction or reset. mergeFrom, reset and
 * clearPresence set cachedSize to -1 when they change anything, while copyFrom takes the source's
 * cached size as it is.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Location extends BaseMessage implements Cloneable {

    //Message fields
    public double latitude;
    public double longitude;
    public long timestamp;
    /**
     * The four float fields take 4 bytes each on the wire; from JSON they are read as double and
     * narrowed.
     */
    public float altitude;
    public float heading;
    public float horizontalAccuracy;
    public float verticalAccuracy;

    /**
     * Package-private constructor; the NaN and 0 defaults set here are the same values that reset
     * restores.
     */
    Location() {

        //initialize fields with NaN
        this.latitude = Double.NaN;
        this.longitude = Double.NaN;
        this.timestamp = 0;
        this.altitude = Float.NaN;
        this.heading = Float.NaN;
        this.horizontalAccuracy = Float.NaN;
        this.verticalAccuracy = Float.NaN;

    }

    /**
     * Bit layout used throughout: latitude 1, longitude 2, timestamp 4, altitude 8, heading 16,
     * horizontalAccuracy 32, verticalAccuracy 64. mergeFrom calls these helpers, while equals,
     * computeSize, writeTo and writeJsonTo test the same masks inline.
     */
    private boolean hasLatitude() {
        return (this.presenceBits & 1) != 0;
    }

    private boolean hasLongitude() {
        return (this.presenceBits & 2) != 0;
    }

    /**
     * This is the only presence check that code outside the class can call.
     */
    public final boolean hasTimestamp() {
        return (this.presenceBits & 4) != 0;
    }

    private boolean hasAltitude() {
        return (this.presenceBits & 8) != 0;
    }

    private boolean hasHeading() {
        return (this.presenceBits & 16) != 0;
    }

    private boolean hasHorizontalAccuracy() {
        return (this.presenceBits & 32) != 0;
    }

    private boolean hasVerticalAccuracy() {
        return (this.presenceBits & 64) != 0;
    }

    /**
     * Copies the values from the other message into this instance
     */
    public final Location copyFrom(final Location other) {
        // The cached size is copied before the presence test, so it is taken from the source even
        // when the field values are not.
        this.cachedSize = other.cachedSize;
        // When neither message has a bit set, the values are left as they are. Otherwise the bits
        // and all seven values are copied, including values whose bits are clear, so the result
        // matches the source exactly.
        if ((presenceBits | other.presenceBits) != 0) {
            this.presenceBits = other.presenceBits;
            this.latitude = other.latitude;
            this.longitude = other.longitude;
            this.timestamp = other.timestamp;
            this.altitude = other.altitude;
            this.heading = other.heading;
            this.horizontalAccuracy = other.horizontalAccuracy;
            this.verticalAccuracy = other.verticalAccuracy;
        }
        return this;
    }

    /**
     * Merges the contents of a message into this message
     */
    public final Location mergeFrom(final Location other) {
        // An empty source returns at once, so this message and its cached size stay unchanged.
        if (other.isEmpty()) {
            return this;
        }
        // Only fields present in the source overwrite this message, and their bits are ORed in;
        // the other fields keep their values and bits. For example, merging a source with only
        // heading set into one holding latitude and longitude gives bits 1 | 2 | 16 = 19.
        this.cachedSize = -1;
        if (other.hasLatitude()) {
            final double latitude = other.latitude;
            this.presenceBits |= 1;
            this.latitude = latitude;
        }
        if (other.hasLongitude()) {
            final double longitude = other.longitude;
            this.presenceBits |= 2;
            this.longitude = longitude;
        }
        if (other.hasTimestamp()) {
            final long timestamp = other.timestamp;
            this.presenceBits |= 4;
            this.timestamp = timestamp;
        }
        if (other.hasAltitude()) {
            final float altitude = other.altitude;
            this.presenceBits |= 8;
            this.altitude = altitude;
        }
        if (other.hasHeading()) {
            final float heading = other.heading;
            this.presenceBits |= 16;
            this.heading = heading;
        }
        if (other.hasHorizontalAccuracy()) {
            final float horizontalAccuracy = other.horizontalAccuracy;
            this.presenceBits |= 32;
            this.horizontalAccuracy = horizontalAccuracy;
        }
        if (other.hasVerticalAccuracy()) {
            final float verticalAccuracy = other.verticalAccuracy;
            this.presenceBits |= 64;
            this.verticalAccuracy = verticalAccuracy;
        }
        return this;
    }

    /**
     * Clears all values
     */
    public final Location reset() {
        // With no bit set, this returns without writing anything, not even cachedSize.
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        // Clears the bits and puts back the constructor defaults, so afterwards the values match a
        // newly built Location.
        this.presenceBits = 0;
        this.latitude = Double.NaN;
        this.longitude = Double.NaN;
        this.timestamp = 0L;
        this.altitude = Float.NaN;
        this.heading = Float.NaN;
        this.horizontalAccuracy = Float.NaN;
        this.verticalAccuracy = Float.NaN;
        return this;
    }

    /**
     * Clears only the presence state
     */
    public final Location clearPresence() {
        if (isEmpty()) {
            return this;
        }
        // Unlike reset, only the bits are cleared here: every field now counts as absent, but its
        // old number stays stored.
        this.cachedSize = -1;
        this.presenceBits = 0;
        return this;
    }

    /**
     * Check to see if this message is equal to another message. Note that this method is only checking
     * the message field values, and NOT the cached size.
     */
    @Override
    public final boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof Location)) {
            return false;
        }
        // Different presence bits make the messages unequal even when the values agree. When the
        // bits match, only the present fields are compared, so leftover values behind clear bits
        // have no effect.
        final Location o = (Location) other;
        //check to see if the presence bits match
        if (this.presenceBits != o.presenceBits) {
            return false;
        }
        //check to see if the values of each field match
        if (((this.presenceBits & 1) == 0 || MessageUtil.doubleEquals(this.latitude, o.latitude)) &&
                ((this.presenceBits & 2) == 0 || MessageUtil.doubleEquals(this.longitude, o.longitude)) &&
                ((this.presenceBits & 4) == 0 || this.timestamp == o.timestamp) &&
                ((this.presenceBits & 8) == 0 || MessageUtil.floatEquals(this.altitude, o.altitude)) &&
                ((this.presenceBits & 16) == 0 || MessageUtil.floatEquals(this.heading, o.heading)) &&
                ((this.presenceBits & 32) == 0 || MessageUtil.floatEquals(this.horizontalAccuracy, o.horizontalAccuracy)) &&
                ((this.presenceBits & 64) == 0 || MessageUtil.floatEquals(this.verticalAccuracy, o.verticalAccuracy))) {
            return true;
        }
        return false;
    }

    /**
     * Calculates the serialized size of the present fields
     */
    @Override
    public final int computeSize() {
        // Each present field adds one tag byte plus its payload: 8 bytes per double, 4 per float,
        // and the varint length of the timestamp. For example, latitude, longitude and a timestamp
        // whose varint takes 2 bytes give 9 + 9 + 3 = 21.
        int size = 0;
        if ((this.presenceBits & 1) != 0) {
            size += 9;
        }
        if ((this.presenceBits & 2) != 0) {
            size += 9;
        }
        if ((this.presenceBits & 4) != 0) {
            size += 1 + WireSize.varintSize(this.timestamp);
        }
        if ((this.presenceBits & 8) != 0) {
            size += 5;
        }
        if ((this.presenceBits & 16) != 0) {
            size += 5;
        }
        if ((this.presenceBits & 32) != 0) {
            size += 5;
        }
        if ((this.presenceBits & 64) != 0) {
            size += 5;
        }
        return size;
    }

    /**
     * Writes the data to the output stream
     */
    @Override
    public final void writeTo(final ProtoOutput output) throws IOException {
        // Each tag byte follows the protobuf key rule (field number << 3) | wire type. Here 9 and
        // 17 are fields 1 and 2 with the 64-bit type, 29 to 53 are fields 3 to 6 with the 32-bit
        // type, and 56 is field 7 as a varint. The timestamp, field 7, is written third, between
        // longitude and altitude.
        if ((this.presenceBits & 1) != 0) {
            output.writeByte((byte)9);
            output.writeDouble(this.latitude);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeByte((byte)17);
            output.writeDouble(this.longitude);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeByte((byte)56);
            output.writeVarint(this.timestamp);
        }
        if ((this.presenceBits & 8) != 0) {
            output.writeByte((byte)29);
            output.writeFloat(this.altitude);
        }
        if ((this.presenceBits & 16) != 0) {
            output.writeByte((byte)37);
            output.writeFloat(this.heading);
        }
        if ((this.presenceBits & 32) != 0) {
            output.writeByte((byte)45);
            output.writeFloat(this.horizontalAccuracy);
        }
        if ((this.presenceBits & 64) != 0) {
            output.writeByte((byte)53);
            output.writeFloat(this.verticalAccuracy);
        }
    }

    /**
     * Writes the data to the output as a JSON object
     */
    @Override
    public final void writeJsonTo(final JsonOutput output) throws IOException {
        // Only fields whose bit is set are written, so an empty message becomes {} and absent
        // fields are left out whatever they hold.
        output.beginObject();
        if ((this.presenceBits & 1) != 0) {
            output.writeDouble(LocationFields.latitudeField, this.latitude);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeDouble(LocationFields.longitudeField, this.longitude);
        }
        if ((this.presenceBits & 4) != 0) {
            output.writeLong(LocationFields.timestampField, this.timestamp);
        }
        if ((this.presenceBits & 8) != 0) {
            output.writeFloat(LocationFields.altitudeField, this.altitude);
        }
        if ((this.presenceBits & 16) != 0) {
            output.writeFloat(LocationFields.headingField, this.heading);
        }
        if ((this.presenceBits & 32) != 0) {
            output.writeFloat(LocationFields.horizontalAccuracyField, this.horizontalAccuracy);
        }
        if ((this.presenceBits & 64) != 0) {
            output.writeFloat(LocationFields.verticalAccuracyField, this.verticalAccuracy);
        }
        output.endObject();
    }

    /**
     * Returns a new copy of this message
     */
    private Location copy() {
        // The copy is built through copyFrom, so it also carries this message's cached size.
        return new Location().copyFrom(this);
    }

    /**
     * Clears the presence state and returns this message
     */
    @Override
    public final BaseMessage clearFlags() {
        // The base-class flag clear maps to clearPresence, which keeps the values; clearFields
        // below maps to reset, which also restores the defaults.
        return this.clearPresence();
    }

    /**
     * Resets and returns this message
     */
    @Override
    public final BaseMessage clearFields() {
        return this.reset();
    }

    /**
     * Returns a new copy of this message
     */
    @Override
    public final BaseMessage copyMessage() {
        return copy();
    }

    /**
     * Returns true if the message has no values set
     */
    @Override
    public final boolean isEmpty() {
        return this.presenceBits == 0;
    }

    /**
     * Merges the fields read from a JSON object into this message
     */
    @Override
    public final BaseMessage mergeFromJson(final JsonInput input) throws IOException {
        // Merges rather than replaces: fields missing from the JSON, or given as null, keep their
        // current value and bit.
        input.beginObject();
        while (!input.isObjectEnd()) {
            // fields are matched by name hash first, then by name
            switch (input.readFieldHash()) {
                // The two case labels pair with the two names horizontalAccuracyField accepts.
                // isField then checks the name itself, because different names can share a hash,
                // and a name that does not match has its value skipped.
                case -1730919107:
                case -210647372: {
                    if (input.isField(LocationFields.horizontalAccuracyField)) {
                        if (!input.skipIfNull()) {
                            // The value is read as a double and cast to float, so any precision
                            // beyond float is dropped.
                            this.horizontalAccuracy = (float) input.readDouble();
                            this.presenceBits |= 32;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                case -1439978388: {
                    if (input.isField(LocationFields.latitudeField)) {
                        if (!input.skipIfNull()) {
                            this.latitude = input.readDouble();
                            this.presenceBits |= 1;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                case 55126294: {
                    if (input.isField(LocationFields.timestampField)) {
                        if (!input.skipIfNull()) {
                            this.timestamp = input.readLong();
                            this.presenceBits |= 4;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                case 137365935: {
                    if (input.isField(LocationFields.longitudeField)) {
                        if (!input.skipIfNull()) {
                            this.longitude = input.readDouble();
                            this.presenceBits |= 2;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                case 795311618: {
                    if (input.isField(LocationFields.headingField)) {
                        if (!input.skipIfNull()) {
                            this.heading = (float) input.readDouble();
                            this.presenceBits |= 16;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                case 1450674082:
                case 1924902543: {
                    if (input.isField(LocationFields.verticalAccuracyField)) {
                        if (!input.skipIfNull()) {
                            this.verticalAccuracy = (float) input.readDouble();
                            this.presenceBits |= 64;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                case 2036550306: {
                    if (input.isField(LocationFields.altitudeField)) {
                        if (!input.skipIfNull()) {
                            this.altitude = (float) input.readDouble();
                            this.presenceBits |= 8;
                        }
                    } else {
                        input.skipValue();
                    }
                    break;
                }
                // Names whose hash matches no case are skipped, so unknown JSON fields are ignored
                // instead of causing an error.
                default: {
                    input.skipValue();
                    break;
                }
            }
        }
        input.endObject();
        return this;
    }

    /**
     * Merges together the values in the two messages (this message is the initial message)
     */
    @Override
    public final BaseMessage mergeFromMessage(final BaseMessage message) {
        // The cast throws ClassCastException if the message is not a Location.
        return mergeFrom((Location)message);
    }

    /**
     * Copies the values from the other message into this message
     */
    @Override
    public final BaseMessage copyFromMessage(final BaseMessage message) {
        // As in mergeFromMessage, a message of any other type fails at the cast.
        return copyFrom((Location) message);
    }

    /**
     * Merges the fields read from the protobuf input into this message
     */
    @Override
    public final BaseMessage mergeFromProto(final ProtoInput input) throws IOException {
        // fields usually arrive in order, so each case falls through to the next expected tag
        int tag = input.readTag();
        // Each case reads one value, sets its bit and reads the next tag. If that tag is the next
        // field in the order 9, 17, 29, 37, 45, 53, 56 and then 0, control falls into the next
        // case. Otherwise break runs the switch again on the tag just read.
        while (true) {
            switch (tag) {
                // Trace of writeTo's own order 9, 17, 56, 29, 37, 45, 53: after longitude, tag 56
                // breaks the chain and the switch jumps to case 56. Its next tag, 29, breaks
                // again, and the chain then runs from 29 to 53, whose following tag 0 breaks to
                // case 0.
                case 9: {
                    this.latitude = input.readDouble();
                    this.presenceBits |= 1;
                    tag = input.readTag();
                    if (tag != 17) {
                        break;
                    }
                }
                case 17: {
                    this.longitude = input.readDouble();
                    this.presenceBits |= 2;
                    tag = input.readTag();
                    if (tag != 29) {
                        break;
                    }
                }
                case 29: {
                    this.altitude = input.readFloat();
                    this.presenceBits |= 8;
                    tag = input.readTag();
                    if (tag != 37) {
                        break;
                    }
                }
                case 37: {
                    this.heading = input.readFloat();
                    this.presenceBits |= 16;
                    tag = input.readTag();
                    if (tag != 45) {
                        break;
                    }
                }
                case 45: {
                    this.horizontalAccuracy = input.readFloat();
                    this.presenceBits |= 32;
                    tag = input.readTag();
                    if (tag != 53) {
                        break;
                    }
                }
                case 53: {
                    this.verticalAccuracy = input.readFloat();
                    this.presenceBits |= 64;
                    tag = input.readTag();
                    if (tag != 56) {
                        break;
                    }
                }
                case 56: {
                    // The timestamp is read as a raw varint into the long field.
                    this.timestamp = input.readVarint();
                    this.presenceBits |= 4;
                    tag = input.readTag();
                    if (tag != 0) {
                        break;
                    }
                }
                // Tag 0 ends the merge. Fields are assigned as they are read, so an IOException
                // part-way leaves the fields already read merged in.
                case 0: {
                    return this;
                }
                default: {
                    // Unknown tags are skipped. When skipField returns false, reading stops and
                    // keeps what has been merged so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    @Override
    @SuppressWarnings("CloneDoesntCallSuperClone")
    public final Object clone() throws CloneNotSupportedException {
        // Returns copy() instead of calling super.clone, so the result is built through copyFrom.
        return copy();
    }
}
