/*
 * Carries three optional integers under a presence mask, encoded as varint fields 2, 3 and 4. A
 * field's bit must be set for writeTo and computeSerializedSize to include it; mergeFrom sets the
 * bit for each field it reads and leaves the other fields and bits untouched.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class Header2 extends MessageBase {

    /**
     * Public, so callers flag a field by setting bit 1, 2 or 4 themselves after assigning the
     * matching value.
     */
    public int presenceBits;
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    public Header2() {
        clear();
    }

    public final Header2 clear() {
        presenceBits = 0;
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Header2)) return false;
        final Header2 other = (Header2) o;
        // Equality needs the same presence bits and the same values, even for fields whose bit is
        // clear.
        return ((presenceBits & 1) == (other.presenceBits & 1)) && (firstValue == other.firstValue)
                && ((presenceBits & 2) == (other.presenceBits & 2)) && (secondValue == other.secondValue)
                && ((presenceBits & 4) == (other.presenceBits & 4)) && (thirdValue == other.thirdValue);
    }

    @Override
    public final int hashCode() {
        int result = 527 + Header2.class.getName().hashCode();
        result = result * 31 + firstValue;
        result = result * 31 + secondValue;
        result = result * 31 + thirdValue;
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((presenceBits & 1) != 0) output.writeUInt32(2, firstValue);
        if ((presenceBits & 2) != 0) output.writeUInt32(3, secondValue);
        if ((presenceBits & 4) != 0) output.writeUInt32(4, thirdValue);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Varint sizes grow with the value, so unlike fixed-width floats the cost is computed from
        // each value.
        if ((presenceBits & 1) != 0) size += CodedOutput.computeUInt32Size(2, firstValue);
        if ((presenceBits & 2) != 0) size += CodedOutput.computeUInt32Size(3, secondValue);
        if ((presenceBits & 4) != 0) size += CodedOutput.computeUInt32Size(4, thirdValue);
        return size;
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        for (int tag = input.readTag(); ; tag = input.readTag()) switch (tag) {
            case 0:
                return this;
            // Tag 16 is field 2 with wire type 0, (2 << 3) | 0; 24 and 32 are fields 3 and 4 in
            // the same way.
            case 16:
                firstValue = input.readInt32();
                presenceBits |= 1;
                break;
            case 24:
                secondValue = input.readInt32();
                presenceBits |= 2;
                break;
            case 32:
                thirdValue = input.readInt32();
                presenceBits |= 4;
                break;
            // Unrecognised tags are handed to UnknownFields, and reading stops early when it
            // reports false.
            default:
                if (!UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
