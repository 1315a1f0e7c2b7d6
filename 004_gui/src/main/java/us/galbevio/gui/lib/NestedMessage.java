/*
 * Stores eight optional small enumerated values, each tracked by one presence bit and encoded as
 * an int32 varint field numbered 1 to 8. Values enter only through mergeFrom, which accepts a
 * field only when the decoded number lies between 0 and 4; writeTo and computeSerializedSize then
 * emit exactly the accepted fields. No accessors are declared, so within this class the values
 * show only through equals, hashCode and the serialized form.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class NestedMessage extends MessageBase {

    /**
     * Bit 1 << (n - 1) marks field n, so field 8 uses 128 and the mask stays within 0 to 255.
     */
    private int presenceBits;
    private int firstMode;
    private int secondMode;
    private int thirdMode;
    private int fourthMode;
    private int fifthMode;
    private int sixthMode;
    private int seventhMode;
    private int eighthMode;

    public NestedMessage() {
        clear();
    }

    /**
     * Zeroes every value and the presence mask. Setting cachedSize to -1 drops any cached
     * serialized size.
     */
    public final NestedMessage clear() {
        presenceBits = 0;
        firstMode = 0;
        secondMode = 0;
        thirdMode = 0;
        fourthMode = 0;
        fifthMode = 0;
        sixthMode = 0;
        seventhMode = 0;
        eighthMode = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NestedMessage)) return false;
        final NestedMessage other = (NestedMessage) o;
        // Presence and value must match for all eight fields, including values whose bit is clear.
        return ((presenceBits & 1) == (other.presenceBits & 1)) && (firstMode == other.firstMode)
                && ((presenceBits & 2) == (other.presenceBits & 2)) && (secondMode == other.secondMode)
                && ((presenceBits & 4) == (other.presenceBits & 4)) && (thirdMode == other.thirdMode)
                && ((presenceBits & 8) == (other.presenceBits & 8)) && (fourthMode == other.fourthMode)
                && ((presenceBits & 16) == (other.presenceBits & 16)) && (fifthMode == other.fifthMode)
                && ((presenceBits & 32) == (other.presenceBits & 32)) && (sixthMode == other.sixthMode)
                && ((presenceBits & 64) == (other.presenceBits & 64)) && (seventhMode == other.seventhMode)
                && ((presenceBits & 128) == (other.presenceBits & 128)) && (eighthMode == other.eighthMode);
    }

    @Override
    public final int hashCode() {
        // Each value is folded in with a multiply-by-31 step; presence bits are not hashed, which
        // still agrees with equals.
        int result = 527 + NestedMessage.class.getName().hashCode();
        result = result * 31 + firstMode;
        result = result * 31 + secondMode;
        result = result * 31 + thirdMode;
        result = result * 31 + fourthMode;
        result = result * 31 + fifthMode;
        result = result * 31 + sixthMode;
        result = result * 31 + seventhMode;
        result = result * 31 + eighthMode;
        return result;
    }

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Fields go out in number order 1 to 8, only for set bits, followed by whatever the base
        // class writes.
        if ((presenceBits & 1) != 0) output.writeInt32(1, firstMode);
        if ((presenceBits & 2) != 0) output.writeInt32(2, secondMode);
        if ((presenceBits & 4) != 0) output.writeInt32(3, thirdMode);
        if ((presenceBits & 8) != 0) output.writeInt32(4, fourthMode);
        if ((presenceBits & 16) != 0) output.writeInt32(5, fifthMode);
        if ((presenceBits & 32) != 0) output.writeInt32(6, sixthMode);
        if ((presenceBits & 64) != 0) output.writeInt32(7, seventhMode);
        if ((presenceBits & 128) != 0) output.writeInt32(8, eighthMode);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present field costs a one-byte tag plus the varint length of its value; an accepted
        // value of 0 to 4 takes one byte, so all eight present add 16 bytes.
        if ((presenceBits & 1) != 0) size += CodedOutput.computeInt32Size(1, firstMode);
        if ((presenceBits & 2) != 0) size += CodedOutput.computeInt32Size(2, secondMode);
        if ((presenceBits & 4) != 0) size += CodedOutput.computeInt32Size(3, thirdMode);
        if ((presenceBits & 8) != 0) size += CodedOutput.computeInt32Size(4, fourthMode);
        if ((presenceBits & 16) != 0) size += CodedOutput.computeInt32Size(5, fifthMode);
        if ((presenceBits & 32) != 0) size += CodedOutput.computeInt32Size(6, sixthMode);
        if ((presenceBits & 64) != 0) size += CodedOutput.computeInt32Size(7, seventhMode);
        if ((presenceBits & 128) != 0) size += CodedOutput.computeInt32Size(8, eighthMode);
        return size;
    }

    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        // enum values outside 0..4 are read and ignored
        int i;
        // The single int i holds each decoded value so it is read once and then checked against
        // the allowed range.
        for (int tag = input.readTag(); ; tag = input.readTag()) switch (tag) {
            case 0:
                return this;
            // Tag 8 is field 1 with wire type 0, (1 << 3) | 0; each later case adds 8 for the next
            // field number.
            case 8:
                // A value such as 7 matches no case, leaving firstMode and bit 1 as they were
                // before this tag.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        firstMode = i;
                        presenceBits |= 1;
                }
                // This break leaves the outer switch, not the loop, so reading continues with the
                // next tag.
                break;
            case 16:
                // Tag 16 is field 2; a rejected value leaves secondMode and bit 2 unchanged.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        secondMode = i;
                        presenceBits |= 2;
                }
                break;
            case 24:
                // Tag 24 is field 3; as for every field, only 0 to 4 are stored.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        thirdMode = i;
                        presenceBits |= 4;
                }
                break;
            case 32:
                // Tag 32 is field 4 and sets bit 8 only for an accepted value.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        fourthMode = i;
                        presenceBits |= 8;
                }
                break;
            case 40:
                // Tag 40 is field 5 and sets bit 16 only for an accepted value.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        fifthMode = i;
                        presenceBits |= 16;
                }
                break;
            case 48:
                // Tag 48 is field 6 and sets bit 32 only for an accepted value.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        sixthMode = i;
                        presenceBits |= 32;
                }
                break;
            case 56:
                // Tag 56 is field 7 and sets bit 64 only for an accepted value.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        seventhMode = i;
                        presenceBits |= 64;
                }
                break;
            case 64:
                // Tag 64 is field 8 and sets the top bit, 128, only for an accepted value.
                switch (i = input.readInt32()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        eighthMode = i;
                        presenceBits |= 128;
                }
                break;
            default:
                // Tags that name no known field go to UnknownFields; when it returns false the
                // message returns with the values read so far.
                if (!UnknownFields.mergeFieldFrom(input, tag)) return this;
        }
    }

}
