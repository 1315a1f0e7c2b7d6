/*
 * Pairs an optional 64-bit timestamp with an optional float, each flagged in a presence mask that
 * decides what writeTo emits and what computeSerializedSize counts. setValue stores the float and
 * marks it present in one step, while the timestamp is marked only by mergeFrom or by setting bit
 * 1 on the public mask.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class SubMessage extends MessageBase {

    public int presenceBits;
    public long timestamp;
    public float value;

    /**
     * Returns this so calls can be chained.
     */
    public final SubMessage setValue(final float value) {
        this.value = value;
        presenceBits |= 2;
        return this;
    }

    public final boolean hasValue() {
        return (presenceBits & 2) != 0;
    }

    public SubMessage() {
        clear();
    }

    public final SubMessage clear() {
        presenceBits = 0;
        timestamp = 0L;
        value = 0F;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubMessage)) return false;
        final SubMessage other = (SubMessage) o;
        // Floats compare by bit pattern, so a NaN value equals itself while 0.0 and -0.0 differ.
        return ((presenceBits & 1) == (other.presenceBits & 1)) && (timestamp == other.timestamp)
                && ((presenceBits & 2) == (other.presenceBits & 2)) && (Float.floatToIntBits(value) == Float.floatToIntBits(other.value));
    }

    @Override
    public final int hashCode() {
        int result = 527 + SubMessage.class.getName().hashCode();
        // Folds the high and low 32 bits of the timestamp together, as Long.hashCode does.
        result = result * 31 + (int) (timestamp ^ timestamp >>> 32);
        result = result * 31 + Float.floatToIntBits(value);
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 1) != 0) output.writeInt64(1, timestamp);
        if ((presenceBits & 2) != 0) output.writeFloat(2, value);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((presenceBits & 1) != 0) size += CodedOutput.computeInt64Size(1, timestamp);
        // The float is fixed width: one tag byte plus 4 bytes, 5 in all.
        if ((presenceBits & 2) != 0) size += CodedOutput.computeTagSize(2) + 4;
        return size;
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); ; tag = input.readTag()) switch (tag) {
            case 0:
                return this;
            // Tag 8 is field 1 with wire type 0, read as a signed 64-bit varint.
            case 8:
                timestamp = input.readInt64();
                presenceBits |= 1;
                break;
            // Tag 21 is field 2 with wire type 5, (2 << 3) | 5, whose 4 raw bytes are turned back
            // into a float.
            case 21:
                value = Float.intBitsToFloat(input.readFixed32());
                presenceBits |= 2;
                break;
            default:
                if (!UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
