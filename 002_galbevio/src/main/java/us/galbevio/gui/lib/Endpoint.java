/*
 * Holds an endpoint made of three int values (ipAddress, subAddress, port). Bits 1, 2 and 4 of
 * bitField0_ track which values are present. Only fields whose bit is set are compared by equals,
 * counted by getSerializedSize and emitted by either writeTo. The setters set the bit along with
 * the value, while subAddress gets its bit only through parsing or copyFrom. Both mergeFrom
 * parsers set the bit after storing each value. The clear methods drop the bits, so a cleared
 * message writes nothing even when old values remain in the fields.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Endpoint
        extends AbstractMessage
        implements Cloneable {
    /**
     * Presence bits: 1 for ipAddress, 2 for subAddress, 4 for port; zero means the message is
     * empty.
     */
    private int bitField0_;

    private int ipAddress;
    private int subAddress;
    private int port;

    /**
     * Package-private; outside callers obtain instances through newInstance.
     */
    Endpoint() {
        this.subAddress = 0;
    }

    public static Endpoint newInstance() {
        return new Endpoint();
    }

    /**
     * Sets bit 1 together with the value so writeTo, getSerializedSize and equals include the
     * address; returns this for chaining.
     */
    public final Endpoint setIpAddress(final int value) {
        this.bitField0_ |= 1;
        this.ipAddress = value;
        return this;
    }

    /**
     * Sets bit 4 together with the value so the port is written, sized and compared; returns this
     * for chaining.
     */
    public final Endpoint setPort(final int value) {
        this.bitField0_ |= 4;
        this.port = value;
        return this;
    }

    /**
     * Copies the presence bits, all three values and the cached size from other. The value copy is
     * skipped when neither side has any bit set, because both are then empty; old values on this
     * object stay in place but are hidden by the zero bits.
     */
    public final Endpoint copyFrom(final Endpoint other) {
        this.cachedSize = other.cachedSize;
        if ((this.bitField0_ | other.bitField0_) != 0) {
            this.bitField0_ = other.bitField0_;
            this.ipAddress = other.ipAddress;
            this.subAddress = other.subAddress;
            this.port = other.port;
        }
        return this;
    }

    /**
     * Empties the message by dropping only the presence bits and the cached size, leaving the
     * stored ints in place. They stay invisible because every reader of the values checks the bits
     * first. Returns at once when no bit is set.
     */
    @Override
    public final Endpoint clearQuick() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        return this;
    }

    /**
     * Like clearQuick, but also zeroes the three values. The early return checks only the bits, so
     * values left behind by an earlier clearQuick are not zeroed by a later call.
     */
    public final Endpoint clearFields() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.ipAddress = 0;
        this.subAddress = 0;
        this.port = 0;
        return this;
    }

    /**
     * Two endpoints are equal when their presence bits match and every present field holds the
     * same value. Values behind unset bits are ignored, so a cleared message equals a new one.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Endpoint)) {
            return false;
        }
        final Endpoint other = (Endpoint) o;
        if (this.bitField0_ != other.bitField0_)
            return false;
        if ((this.bitField0_ & 1) != 0 && this.ipAddress != other.ipAddress)
            return false;
        if ((this.bitField0_ & 2) != 0 && this.subAddress != other.subAddress)
            return false;
        if ((this.bitField0_ & 4) != 0 && this.port != other.port)
            return false;
        return true;
    }

    /**
     * Writes each present field as a one-byte tag followed by its value, in the order ipAddress,
     * subAddress, port. ipAddress goes through the fixed32 writer and the others through the
     * unsigned and signed int writers. An empty message writes nothing.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFixed32NoTag(this.ipAddress);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeRawByte((byte) 24);
            output.writeUInt32NoTag(this.subAddress);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeRawByte((byte) 16);
            output.writeInt32NoTag(this.port);
        }
    }

    /**
     * Must mirror writeTo byte for byte: one tag byte per present field plus the size of its
     * value. ipAddress always costs 1 + 4 = 5 bytes, so a message with only ipAddress set reports
     * 5.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((this.bitField0_ & 1) != 0) {
            size += 1 + 4;
        }
        if ((this.bitField0_ & 2) != 0) {
            size += (1 + CodedOutput.computeUInt32SizeNoTag(this.subAddress));
        }
        if ((this.bitField0_ & 4) != 0) {
            size += (1 + CodedOutput.computeInt32SizeNoTag(this.port));
        }
        return size;
    }

    /**
     * Emits a keyed object holding only the present fields, under the keys from EndpointFieldKeys;
     * an empty message still produces an empty object.
     */
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((this.bitField0_ & 1) != 0) {
            writer.writeFixed32(EndpointFieldKeys.IP_ADDRESS, this.ipAddress);
        }
        if ((this.bitField0_ & 2) != 0) {
            writer.writeUInt32(EndpointFieldKeys.SUB_ADDRESS, this.subAddress);
        }
        if ((this.bitField0_ & 4) != 0) {
            writer.writeInt32(EndpointFieldKeys.PORT, this.port);
        }
        writer.endObject();
    }

    /**
     * Builds a fresh instance and fills it with copyFrom; backs both clone and cloneMessage.
     */
    private Endpoint duplicate() {
        return new Endpoint().copyFrom(this);
    }

    private boolean isEmpty() {
        return this.bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return duplicate();
    }

    /**
     * Parses a keyed object into this message, overwriting and marking each recognised field and
     * skipping everything else. When beginObject reports false, nothing is read and the message is
     * returned unchanged.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader) throws IOException {
        if (!reader.beginObject())
            return this;
        while (!reader.isAtEnd()) {
            // The hash only narrows the candidates; isAtField then confirms the key, so a
            // different key with the same hash is skipped rather than misread. Keys built from two
            // names have two hash labels, single-name keys one.
            switch (reader.readFieldHash()) {
                case 1480014044:
                case 1634032845: {
                    if (reader.isAtField(EndpointFieldKeys.IP_ADDRESS)) {
                        this.ipAddress = reader.readInt32();
                        this.bitField0_ |= 1;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 1665658260:
                case -1834565387: {
                    if (reader.isAtField(EndpointFieldKeys.SUB_ADDRESS)) {
                        this.subAddress = reader.readInt32();
                        this.bitField0_ |= 2;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                case 3446913: {
                    if (reader.isAtField(EndpointFieldKeys.PORT)) {
                        this.port = reader.readInt32();
                        this.bitField0_ |= 4;
                    } else {
                        reader.skipUnknownField();
                    }
                    break;
                }
                default: {
                    reader.skipUnknownField();
                    break;
                }
            }
        }
        reader.endObject();
        return this;
    }

    /**
     * Reads tags until it meets tag 0 or until skipField refuses an unknown tag, storing each
     * known field and setting its bit. Fields absent from the input keep their earlier values and
     * bits, so this merges rather than replaces.
     */
    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }
                // Unknown tags are skipped; a false return from skipField ends parsing with what
                // has been read so far.
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
                // After this field is read, the next tag is read at once. If that tag is 16,
                // control falls straight into the port case without going back through the switch;
                // otherwise the break re-dispatches the tag already read. Example: tags 13, 16, 24
                // are all handled in a single pass of the switch, while tags 13, 24 break out and
                // the loop then dispatches 24.
                case 13: {
                    this.ipAddress = input.readFixed32();
                    this.bitField0_ |= 1;
                    tag = input.readTag();
                    if (tag != 16)
                        break;
                }
                case 16: {
                    this.port = input.readInt32();
                    this.bitField0_ |= 4;
                    tag = input.readTag();
                    if (tag != 24)
                        break;
                }
                case 24: {
                    this.subAddress = input.readInt32();
                    this.bitField0_ |= 2;
                    tag = input.readTag();
                    break;
                }
            }
        }
    }

    /**
     * Full clear that zeroes the values as well as the bits.
     */
    @Override
    public final AbstractMessage clear() {
        return clearFields();
    }

    /**
     * Replaces this message's state with other's through copyFrom; other must be an Endpoint or
     * the cast throws ClassCastException.
     */
    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage other) {
        return copyFrom((Endpoint) other);
    }

    /**
     * Returns an independent copy built by duplicate rather than by Object.clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

}
