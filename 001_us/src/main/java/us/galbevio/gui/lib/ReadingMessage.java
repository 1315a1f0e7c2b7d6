/*
 * Holds a reading with an optional signed long and an optional float, and converts it to and from
 * a protobuf-style tagged binary form or a named structure. Each value's presence is a bit in the
 * inherited bitField: bit 0 for the long, bit 1 for the float. On the wire the long is
 * zigzag-encoded under tag 16 and the float is four raw bytes under tag 29. Setters and parsing
 * set bits, and serialization and equals look only at set bits.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class ReadingMessage extends BaseMessage implements Cloneable {

    /**
     * These fields are public and can be assigned directly, but that sets no presence bit, so such
     * a value is neither serialized nor compared until setLongValue, setFloatValue or parsing
     * marks it.
     */
    public long longValue;
    public float floatValue = Float.NaN;

    ReadingMessage() {
        super((byte) 0);
    }

    public final boolean hasLongValue() {
        return (bitField & (1 << 0)) != 0;
    }

    public final ReadingMessage setLongValue(final long longValue) {
        this.bitField |= 1 << 0;
        this.longValue = longValue;
        return this;
    }

    public final boolean hasFloatValue() {
        return (bitField & (1 << 1)) != 0;
    }

    public final ReadingMessage setFloatValue(final float floatValue) {
        this.bitField |= 1 << 1;
        this.floatValue = floatValue;
        return this;
    }


    /**
     * Takes everything from other when either side has a bit set, so an empty other clears this
     * message's bits.
     */
    public final ReadingMessage mergeFrom(final ReadingMessage other) {
        this.cachedSize = other.cachedSize;
        if ((this.bitField | other.bitField) != 0) {
            this.bitField = other.bitField;
            this.longValue = other.longValue;
            this.floatValue = other.floatValue;
        }
        return this;
    }


        /**
         * Delegates to clear, which returns early and leaves values untouched when no bit is set.
         */
        public final BaseMessage reset() {
        return clear();
    }

    /**
     * Unlike clearDeep, returns early without resetting cachedSize when no bit is set.
     */
    public final ReadingMessage clearFlags() {
        if (this.bitField == 0) {
            return this;
        }
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if ((obj instanceof ReadingMessage) == false)
            return false;
        final ReadingMessage other = (ReadingMessage) obj;
        // Float bits are compared exactly, so NaN equals NaN but 0.0 differs from -0.0.
        return this.bitField == other.bitField &&
                (!hasLongValue() || this.longValue == other.longValue) &&
                (!hasFloatValue() || Float.floatToIntBits(this.floatValue) == Float.floatToIntBits(other.floatValue));
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Field: longValue is index 2 to 16
        if ((bitField & (1 << 0)) != 0) {
            output.writeRawByte((byte) 16);
            output.writeSInt64NoTag(this.longValue);
        }

        // Field: floatValue is index 3 to 29
        if ((bitField & (1 << 1)) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(this.floatValue);
        }

    }

    @Override
    public final int getSerializedSize() {

        int size = 0;

        // Field: longValue is index 2 to 16
        if ((this.bitField & (1 << 0)) != 0) {
            // Zigzag maps small negatives to small unsigned values before the varint: -1 becomes
            // 1, so the field takes 1 + 1 = 2 bytes instead of the ten a plain negative 64-bit
            // varint needs.
            size += 1 + CodedOutput.computeRawVarint64Size(CodedOutput.encodeZigZag64(this.longValue));
        }

        // Field: floatValue is index 3 to 29
        if ((this.bitField & (1 << 1)) != 0) {
            size += 1 + 4;
        }

        return size;
    }

    @Override
    public final void writeTo(final StructWriter output) throws IOException {

        output.beginObject();

        // Field: longValue is index 2 to 16
        if ((this.bitField & (1 << 0)) != 0) {
            // The long goes out under the intValue key from ReadingFields.
            output.writeInt64(ReadingFields.intValueName, this.longValue);
        }

        // Field: floatValue is index 3 to 29
        if ((this.bitField & (1 << 1)) != 0) {
            output.writeFloat(ReadingFields.floatValueName, this.floatValue);
        }

        output.endObject();
    }

    public final ReadingMessage clear() {
        if (this.bitField == 0)
            return this;
        this.cachedSize = -1;
        this.bitField = 0;
        this.longValue = 0L;
        this.floatValue = Float.NaN;
        return this;
    }

    /**
     * Drops the presence bits but leaves the values, as the other messages' clearDeep does.
     */
    public final ReadingMessage clearDeep() {
        this.cachedSize = -1;
        this.bitField = 0;
        return this;
    }

    private ReadingMessage copy() {
        // The fresh instance has no bits, so every value is copied whenever this message has any
        // bit set.
        return new ReadingMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final BaseMessage cloneMessage() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final BaseMessage mergeFrom(final CodedInput input) throws IOException {

        int tag = input.readTag();

        while (true) {
            switch (tag) {
                case 0: {
                    return this;
                }

                // Case 16 falls into case 29 when the float tag follows directly; otherwise the
                // loop switches on the new tag.
                case 16: {
                    // The varint is undone from zigzag, so a wire value of 3 yields -2.
                    this.longValue = CodedInput.decodeZigZag64(input.readRawVarint64());
                    this.bitField |= 1 << 0;

                    tag = input.readTag();
                    if (tag != 29) {
                        break;
                    }
                }
                case 29: {
                    this.floatValue = input.readFloat();
                    this.bitField |= 1 << 1;

                    tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    break;
                }
                default: {
                    // Unknown tags are skipped; a false result from skipField ends parsing with
                    // the fields read so far.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    tag = input.readTag();
                    break;
                }
            }
        }

    }

}
