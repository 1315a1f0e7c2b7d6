/*
 * Holds three optional float coordinates as a message whose wire form carries only the coordinates
 * flagged in a presence mask. clear resets values and mask, writeTo and computeSerializedSize emit
 * or measure the flagged values as fields 2, 3 and 4, and mergeFrom reads them back and sets the
 * matching bits. Coordinates absent from the input keep their prior values, since mergeFrom does
 * not clear first.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Bounds extends MessageBase {

    /**
     * Bit 1 marks x, bit 2 marks y and bit 4 marks z; within this class only mergeFrom sets these
     * bits, so assigning the public fields directly does not make them serialize.
     */
    private int presenceBits;
    public float x;
    public float y;
    public float z;

    public final boolean hasX() {
        return (presenceBits & 1) != 0;
    }

    public final boolean hasY() {
        return (presenceBits & 2) != 0;
    }

    public final boolean hasZ() {
        return (presenceBits & 4) != 0;
    }

    public Bounds() {
        clear();
    }

    public final Bounds clear() {
        presenceBits = 0;
        x = 0F;
        y = 0F;
        z = 0F;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Bounds)) return false;
        final Bounds other = (Bounds) o;
        // Floats compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ; the presence
        // bits must match as well.
        return ((presenceBits & 1) == (other.presenceBits & 1)) && (Float.floatToIntBits(x) == Float.floatToIntBits(other.x))
                && ((presenceBits & 2) == (other.presenceBits & 2)) && (Float.floatToIntBits(y) == Float.floatToIntBits(other.y))
                && ((presenceBits & 4) == (other.presenceBits & 4)) && (Float.floatToIntBits(z) == Float.floatToIntBits(other.z));
    }

    @Override
    public final int hashCode() {
        // Presence bits are left out of the hash, which still keeps equal objects hashing alike
        // because equals also requires equal values.
        int result = 527 + Bounds.class.getName().hashCode();
        result = result * 31 + Float.floatToIntBits(x);
        result = result * 31 + Float.floatToIntBits(y);
        result = result * 31 + Float.floatToIntBits(z);
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 1) != 0) output.writeFloat(2, x);
        if ((presenceBits & 2) != 0) output.writeFloat(3, y);
        if ((presenceBits & 4) != 0) output.writeFloat(4, z);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present float costs its tag plus a fixed 4 bytes; tags for fields 2 to 4 fit in one
        // byte, so all three together add 15 bytes.
        if ((presenceBits & 1) != 0) size += CodedOutput.computeTagSize(2) + 4;
        if ((presenceBits & 2) != 0) size += CodedOutput.computeTagSize(3) + 4;
        if ((presenceBits & 4) != 0) size += CodedOutput.computeTagSize(4) + 4;
        return size;
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); ; tag = input.readTag()) switch (tag) {
            case 0:
                return this;
            // Tag 21 is field 2 with wire type 5, (2 << 3) | 5; 29 and 37 follow the same rule for
            // fields 3 and 4.
            case 21:
                x = Float.intBitsToFloat(input.readFixed32());
                presenceBits |= 1;
                break;
            case 29:
                y = Float.intBitsToFloat(input.readFixed32());
                presenceBits |= 2;
                break;
            case 37:
                z = Float.intBitsToFloat(input.readFixed32());
                presenceBits |= 4;
                break;
            default:
                // Any other nonzero tag goes to UnknownFields, and a false result ends reading
                // with whatever has been merged so far.
                if (!UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
