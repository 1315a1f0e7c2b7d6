/*
 * Holds four optional ints with no accessors here, filled only by mergeFrom and serialized under
 * field numbers 10, 11, 20 and 21. A private presenceBits mask, bits 0 to 3 for valueA to valueD,
 * decides which values writeTo emits, computeSerializedSize counts and equals compares. clear
 * resets the values, the mask and cachedSize, and the constructor calls it. writeTo and
 * computeSerializedSize follow the same order and bits, and MessageBase adds its own part to both.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted", "ConstantConditions", "PointlessBitwiseExpression", "UnusedAssignment"})
public final class IntValues extends MessageBase {

    private int presenceBits;
    private int valueA;
    private int valueB;
    private int valueC;
    private int valueD;

    public IntValues() {
        clear();
    }

    public final IntValues clear() {
        presenceBits = 0;
        valueA = 0;
        valueB = 0;
        valueC = 0;
        valueD = 0;
        cachedSize = -1;
        return this;
    }

    // A value is compared even when its bit is clear; after clear, absent values are 0 on both
    // sides, so only the bits decide.
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof IntValues)) {
            return false;
        }
        final IntValues other = (IntValues) obj;

        if ((this.presenceBits & 0b1) != (other.presenceBits & 0b1) || this.valueA != other.valueA)
            return false;

        if ((this.presenceBits & 0b10) != (other.presenceBits & 0b10) || this.valueB != other.valueB)
            return false;

        if ((this.presenceBits & 0b100) != (other.presenceBits & 0b100) || this.valueC != other.valueC)
            return false;

        if ((this.presenceBits & 0b1000) != (other.presenceBits & 0b1000) || this.valueD != other.valueD)
            return false;

        return true;
    }

    // Presence bits are not hashed, which keeps equal instances hashing alike. For a cleared
    // instance each value adds 0, so the result is (527 + class name hash) × 31^4 with int
    // overflow wrapping.
    @Override
    public final int hashCode() {
        int result = 527 + getClass().getName().hashCode();

        result = 31 * result + valueA;
        result = 31 * result + valueB;
        result = 31 * result + valueC;
        result = 31 * result + valueD;

        return result;
    }

    // Emits fields in ascending field number 10, 11, 20, 21, which here matches bit order, then
    // calls super.writeTo.
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.presenceBits & 0b1) != 0) {
            output.writeInt32(10, this.valueA);
        }
        if ((this.presenceBits & 0b10) != 0) {
            output.writeInt32(11, this.valueB);
        }
        if ((this.presenceBits & 0b100) != 0) {
            output.writeInt32(20, this.valueC);
        }
        if ((this.presenceBits & 0b1000) != 0) {
            output.writeInt32(21, this.valueD);
        }

        super.writeTo(output);
    }

    // computeInt32Size takes the value itself, so unlike a fixed-width field the counted size can
    // change with the number stored.
    @Override
    protected final int computeSerializedSize() {
        int memo = super.computeSerializedSize();

        if ((this.presenceBits & 0b1) != 0) {
            memo += CodedOutput.computeInt32Size(10, this.valueA);
        }

        if ((this.presenceBits & 0b10) != 0) {
            memo += CodedOutput.computeInt32Size(11, this.valueB);
        }

        if ((this.presenceBits & 0b100) != 0) {
            memo += CodedOutput.computeInt32Size(20, this.valueC);
        }

        if ((this.presenceBits & 0b1000) != 0) {
            memo += CodedOutput.computeInt32Size(21, this.valueD);
        }

        return memo;
    }

    // Each tag is field number × 8 with type code 0: 80 for 10, 88 for 11, 160 for 20 and 168 for
    // 21. A later tag for the same field replaces the earlier value.
    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 80:
                    this.valueA = input.readInt32();
                    this.presenceBits |= 0b1;
                    continue;
                case 88:
                    this.valueB = input.readInt32();
                    this.presenceBits |= 0b10;
                    continue;
                case 160:
                    this.valueC = input.readInt32();
                    this.presenceBits |= 0b100;
                    continue;
                case 168:
                    this.valueD = input.readInt32();
                    this.presenceBits |= 0b1000;
                    continue;
                default:
                    // unknown field; stop on end of group
                    if (!UnknownFields.mergeFieldFrom(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

}
