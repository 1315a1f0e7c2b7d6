/*
 * Carries one StatusCode2 value stored as its int number, with bit 1 of bitField0_ marking it
 * present. Both parsers drop values that StatusCode2 does not recognise, leaving the earlier value
 * and bit in place. equals, getSerializedSize and both writeTo methods consider status only while
 * its bit is set. clearFlags drops the bit but keeps the number, while clear zeroes both.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class StatusMessage
        extends AbstractMessage
        implements Cloneable {
    /**
     * Bit 1 marks status as present.
     */
    private int bitField0_;

    private int status;

    StatusMessage() {
    }

    /**
     * Copies the bit, status and cached size from other; skipped when both messages are empty.
     */
    public final StatusMessage copyFrom(final StatusMessage other) {
        this.cachedSize = other.cachedSize;
        if ((this.bitField0_ | other.bitField0_) != 0) {
            this.bitField0_ = other.bitField0_;
            this.status = other.status;
        }
        return this;
    }

    @Override
    public final StatusMessage clear() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        this.status = 0;
        return this;
    }

    public final StatusMessage clearFlags() {
        if (isEmpty())
            return this;
        this.cachedSize = -1;
        this.bitField0_ = 0;
        return this;
    }

    /**
     * Equal when the bits match and, if status is present, the status numbers match.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatusMessage)) {
            return false;
        }
        final StatusMessage other = (StatusMessage) o;
        if (this.bitField0_ != other.bitField0_)
            return false;
        if ((this.bitField0_ & 1) != 0 && this.status != other.status)
            return false;
        return true;
    }

    /**
     * Writes nothing for an empty message; otherwise one tag byte and the status number.
     */
    @Override
    public final void writeTo(final CodedOutput output)
            throws IOException {

        if ((this.bitField0_ & 1) != 0) {
            output.writeRawByte((byte) 8);
            output.writeInt32NoTag(this.status);
        }
    }

    /**
     * An empty message sizes to 0; with the bit set, the size is one tag byte plus the int size of
     * status, matching writeTo.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;

        if ((this.bitField0_ & 1) != 0) {
            size += (1 + CodedOutput.computeInt32SizeNoTag(this.status));
        }
        return size;
    }

    /**
     * The number is written through writeEnum with StatusCodeMap as the converter.
     */
    @Override
    public final void writeTo(final StructWriter writer)
            throws IOException {

        writer.beginObject();

        if ((this.bitField0_ & 1) != 0) {
            writer.writeEnum(StatusFieldKeys.STATUS, this.status, StatusCode2.converter());
        }

        writer.endObject();
    }

    private StatusMessage duplicate() {
        return new StatusMessage().copyFrom(this);
    }

    private boolean isEmpty() {
        return this.bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage()
            throws CloneNotSupportedException {
        return duplicate();
    }

    /**
     * Reads a keyed object and resolves the status value through StatusCodeMap; an unresolved
     * value is skipped without touching status or its bit.
     */
    @Override
    public final AbstractMessage mergeFrom(final JsonReader reader)
            throws IOException {
        if (!reader.beginObject())
            return this;
        while (!reader.isAtEnd()) {
            switch (reader.readFieldHash()) {
                case -892481550: {
                    if (reader.isAtField(StatusFieldKeys.STATUS)) {
                        final EnumValue value = reader.readEnum(StatusCode2.converter());
                        if (value != null) {
                            this.status = value.getNumber();
                            this.bitField0_ |= 1;
                        } else {
                            reader.skipUnknownEnumValue();
                        }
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

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input)
            throws IOException {
        int tag;
        tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }
                // Unknown tags are skipped; parsing stops when skipField returns false or tag 0 is
                // read.
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                // Example: 1 maps to Success and is stored with bit 1 set; 7 has no mapping, so
                // the number is read and discarded.
                case 8: {
                    final int value = input.readInt32();
                    if (StatusCode2.forNumber(value) != null) {
                        this.status = value;
                        this.bitField0_ |= 1;
                    }
                    break;
                }
            }
            tag = input.readTag();
        }
    }

    /**
     * Lighter clear: status keeps its number behind a cleared bit.
     */
    @Override
    public final AbstractMessage clearQuick() {
        return clearFlags();
    }

    /**
     * Replaces this message's state via copyFrom; other must be a StatusMessage.
     */
    @Override
    public final AbstractMessage mergeFrom(AbstractMessage other) {
        return copyFrom((StatusMessage) other);
    }

    @Override
    public final Object clone()
            throws CloneNotSupportedException {
        return duplicate();
    }

}
