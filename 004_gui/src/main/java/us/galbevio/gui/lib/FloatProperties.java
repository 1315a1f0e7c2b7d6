/*
 * Holds sixteen optional values, fourteen floats and two booleans, and converts them to and from a
 * tagged binary form through CodedOutput and CodedInput. A private presenceBits mask records which
 * values are present. The setters and mergeFrom set a field's bit, and clear zeroes every value
 * and the mask. writeTo, computeSerializedSize and equals check each field's bit. writeTo emits
 * present fields in ascending field number and then calls MessageBase.writeTo, and
 * computeSerializedSize mirrors it branch for branch. mergeFrom overwrites only the fields it
 * reads, so call clear first to decode into a fresh state.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted", "ConstantConditions", "PointlessBitwiseExpression", "UnusedAssignment", "NullableProblems"})
public final class FloatProperties extends MessageBase {

    // Bits 0 to 8 belong to value1 through value9, counting flagA as field 7. From bit 9 on they
    // leave field order: bit 9 is value15, bit 10 value10, bit 11 value16, bits 12 to 14 value11
    // to value13, and bit 15 flagB (field 14).
    private int presenceBits;
    // A public float can be assigned directly, but only its setter or mergeFrom sets its bit. A
    // value assigned without its bit is still compared by equals and hashed, yet writeTo skips it
    // and the size leaves it out.
    public float value1;
    public float value2;
    public float value3;
    public float value4;
    public float value5;
    public float value6;
    // Has no setter or has-method; its bit 0b1000000 is set only when mergeFrom reads tag 56.
    private boolean flagA;
    public float value8;
    // Private with no setter; its bit 0b100000000 is set only when mergeFrom reads tag 77.
    private float value9;
    public float value15;
    public float value10;
    public float value16;
    public float value11;
    public float value12;
    public float value13;
    // Public but with no setter; its bit 0b1000000000000000 is set only by mergeFrom on tag 112. A
    // value assigned directly is therefore not written unless that tag was read earlier.
    public boolean flagB;

    // Each setter stores the value, ORs in the field's bit and returns this, so calls chain. For
    // example, new FloatProperties().setValue1(1f).setValue2(2f) leaves presenceBits at 0b11. Once
    // set, a bit stays set until clear.
    public final FloatProperties setValue1(final float value) {
        this.value1 = value;
        presenceBits |= 0b1;
        return this;
    }
    public final boolean hasValue1() {
        return (presenceBits & 0b1) != 0;
    }

    public final FloatProperties setValue2(final float value) {
        this.value2 = value;
        presenceBits |= 0b10;
        return this;
    }
    public final boolean hasValue2() {
        return (presenceBits & 0b10) != 0;
    }

    public final FloatProperties setValue3(final float value) {
        this.value3 = value;
        presenceBits |= 0b100;
        return this;
    }
    public final boolean hasValue3() {
        return (presenceBits & 0b100) != 0;
    }

    public final FloatProperties setValue4(final float value) {
        this.value4 = value;
        presenceBits |= 0b1000;
        return this;
    }
    public final boolean hasValue4() {
        return (presenceBits & 0b1000) != 0;
    }

    public final FloatProperties setValue5(final float value) {
        this.value5 = value;
        presenceBits |= 0b10000;
        return this;
    }
    public final boolean hasValue5() {
        return (presenceBits & 0b10000) != 0;
    }

    public final FloatProperties setValue6(final float value) {
        this.value6 = value;
        presenceBits |= 0b100000;
        return this;
    }
    public final boolean hasValue6() {
        return (presenceBits & 0b100000) != 0;
    }

    // There is no setter for field 7, so value8 skips bit 6 and takes bit 7, keeping bit position
    // equal to field number minus one.
    public final FloatProperties setValue8(final float value) {
        this.value8 = value;
        presenceBits |= 0b10000000;
        return this;
    }
    public final boolean hasValue8() {
        return (presenceBits & 0b10000000) != 0;
    }

    // value15 takes bit 9 (0b1000000000), the position field 10 would take by the pattern above,
    // so read bits from this method and not from the field number.
    public final FloatProperties setValue15(final float value) {
        this.value15 = value;
        presenceBits |= 0b1000000000;
        return this;
    }
    public final boolean hasValue15() {
        return (presenceBits & 0b1000000000) != 0;
    }

    public final FloatProperties setValue10(final float value) {
        this.value10 = value;
        presenceBits |= 0b10000000000;
        return this;
    }
    public final boolean hasValue10() {
        return (presenceBits & 0b10000000000) != 0;
    }

    public final FloatProperties setValue16(final float value) {
        this.value16 = value;
        presenceBits |= 0b100000000000;
        return this;
    }
    public final boolean hasValue16() {
        return (presenceBits & 0b100000000000) != 0;
    }

    public final FloatProperties setValue11(final float value) {
        this.value11 = value;
        presenceBits |= 0b1000000000000;
        return this;
    }
    public final boolean hasValue11() {
        return (presenceBits & 0b1000000000000) != 0;
    }

    public final FloatProperties setValue12(final float value) {
        this.value12 = value;
        presenceBits |= 0b10000000000000;
        return this;
    }
    public final boolean hasValue12() {
        return (presenceBits & 0b10000000000000) != 0;
    }

    public final FloatProperties setValue13(final float value) {
        this.value13 = value;
        presenceBits |= 0b100000000000000;
        return this;
    }
    public final boolean hasValue13() {
        return (presenceBits & 0b100000000000000) != 0;
    }
    // Checks bit 15. Only mergeFrom sets that bit, on tag 112, because flagB has no setter.
    public final boolean hasFlagB() {
        return (presenceBits & 0b1000000000000000) != 0;
    }

    // Going through clear makes a new instance start with every value zero, both flags false and
    // no bit set.
    public FloatProperties() {
        clear();
    }

    // Resets every field, including the private flagA and value9, and sets the inherited
    // cachedSize to -1. It returns this, so an instance can be cleared and refilled in one
    // expression before mergeFrom.
    public final FloatProperties clear() {
        presenceBits = 0;
        value1 = 0.0f;
        value2 = 0.0f;
        value3 = 0.0f;
        value4 = 0.0f;
        value5 = 0.0f;
        value6 = 0.0f;
        flagA = false;
        value8 = 0.0f;
        value9 = 0.0f;
        value15 = 0.0f;
        value10 = 0.0f;
        value16 = 0.0f;
        value11 = 0.0f;
        value12 = 0.0f;
        value13 = 0.0f;
        flagB = false;
        cachedSize = -1;
        return this;
    }

    // Equal means each field's bit matches and each stored value matches. A value is compared even
    // when its bit is clear, which holds for absent fields after clear because they are zero.
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        // Also returns false for null, since instanceof is false for null.
        if (!(obj instanceof FloatProperties)) {
            return false;
        }
        final FloatProperties other = (FloatProperties) obj;

        // Float.floatToIntBits compares bit patterns, so NaN equals NaN but 0.0f and -0.0f count
        // as different.
        if ((this.presenceBits & 0b1) != (other.presenceBits & 0b1) || Float.floatToIntBits(this.value1) != Float.floatToIntBits(other.value1))
            return false;

        if ((this.presenceBits & 0b10) != (other.presenceBits & 0b10) || Float.floatToIntBits(this.value2) != Float.floatToIntBits(other.value2))
            return false;

        if ((this.presenceBits & 0b100) != (other.presenceBits & 0b100) || Float.floatToIntBits(this.value3) != Float.floatToIntBits(other.value3))
            return false;

        if ((this.presenceBits & 0b1000) != (other.presenceBits & 0b1000) || Float.floatToIntBits(this.value4) != Float.floatToIntBits(other.value4))
            return false;

        if ((this.presenceBits & 0b10000) != (other.presenceBits & 0b10000) || Float.floatToIntBits(this.value5) != Float.floatToIntBits(other.value5))
            return false;

        if ((this.presenceBits & 0b100000) != (other.presenceBits & 0b100000) || Float.floatToIntBits(this.value6) != Float.floatToIntBits(other.value6))
            return false;

        if ((this.presenceBits & 0b1000000) != (other.presenceBits & 0b1000000) || this.flagA != other.flagA)
            return false;

        if ((this.presenceBits & 0b10000000) != (other.presenceBits & 0b10000000) || Float.floatToIntBits(this.value8) != Float.floatToIntBits(other.value8))
            return false;

        if ((this.presenceBits & 0b100000000) != (other.presenceBits & 0b100000000) || Float.floatToIntBits(this.value9) != Float.floatToIntBits(other.value9))
            return false;

        if ((this.presenceBits & 0b1000000000) != (other.presenceBits & 0b1000000000) || Float.floatToIntBits(this.value15) != Float.floatToIntBits(other.value15))
            return false;

        if ((this.presenceBits & 0b10000000000) != (other.presenceBits & 0b10000000000) || Float.floatToIntBits(this.value10) != Float.floatToIntBits(other.value10))
            return false;

        if ((this.presenceBits & 0b100000000000) != (other.presenceBits & 0b100000000000) || Float.floatToIntBits(this.value16) != Float.floatToIntBits(other.value16))
            return false;

        if ((this.presenceBits & 0b1000000000000) != (other.presenceBits & 0b1000000000000) || Float.floatToIntBits(this.value11) != Float.floatToIntBits(other.value11))
            return false;

        if ((this.presenceBits & 0b10000000000000) != (other.presenceBits & 0b10000000000000) || Float.floatToIntBits(this.value12) != Float.floatToIntBits(other.value12))
            return false;

        if ((this.presenceBits & 0b100000000000000) != (other.presenceBits & 0b100000000000000) || Float.floatToIntBits(this.value13) != Float.floatToIntBits(other.value13))
            return false;

        if ((this.presenceBits & 0b1000000000000000) != (other.presenceBits & 0b1000000000000000) || this.flagB != other.flagB)
            return false;

        return true;
    }

    // Starts from 527 plus the class name's hash and folds in each value with multiplier 31, with
    // booleans as 1231 or 1237. Presence bits are left out, which stays consistent with equals
    // because equal instances hold equal values. For a cleared instance every float adds
    // floatToIntBits(0.0f) = 0 and each flag adds 1237.
    @Override
    public final int hashCode() {
        int result = 527 + getClass().getName().hashCode();

        result = 31 * result + Float.floatToIntBits(this.value1);
        result = 31 * result + Float.floatToIntBits(this.value2);
        result = 31 * result + Float.floatToIntBits(this.value3);
        result = 31 * result + Float.floatToIntBits(this.value4);
        result = 31 * result + Float.floatToIntBits(this.value5);
        result = 31 * result + Float.floatToIntBits(this.value6);
        result = 31 * result + (this.flagA ? 1231 : 1237);
        result = 31 * result + Float.floatToIntBits(this.value8);
        result = 31 * result + Float.floatToIntBits(this.value9);
        result = 31 * result + Float.floatToIntBits(this.value15);
        result = 31 * result + Float.floatToIntBits(this.value10);
        result = 31 * result + Float.floatToIntBits(this.value16);
        result = 31 * result + Float.floatToIntBits(this.value11);
        result = 31 * result + Float.floatToIntBits(this.value12);
        result = 31 * result + Float.floatToIntBits(this.value13);
        result = 31 * result + (this.flagB ? 1231 : 1237);

        return result;
    }

    // Emits present fields in field-number order 1 to 16, so value15 and value16 come after flagB
    // (field 14) even though their bits are lower. Floats go through writeFloat and booleans
    // through writeBool, and super.writeTo runs last.
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((this.presenceBits & 0b1) != 0) {
            output.writeFloat(1, this.value1);
        }
        if ((this.presenceBits & 0b10) != 0) {
            output.writeFloat(2, this.value2);
        }
        if ((this.presenceBits & 0b100) != 0) {
            output.writeFloat(3, this.value3);
        }
        if ((this.presenceBits & 0b1000) != 0) {
            output.writeFloat(4, this.value4);
        }
        if ((this.presenceBits & 0b10000) != 0) {
            output.writeFloat(5, this.value5);
        }
        if ((this.presenceBits & 0b100000) != 0) {
            output.writeFloat(6, this.value6);
        }
        if ((this.presenceBits & 0b1000000) != 0) {
            output.writeBool(7, this.flagA);
        }
        if ((this.presenceBits & 0b10000000) != 0) {
            output.writeFloat(8, this.value8);
        }
        if ((this.presenceBits & 0b100000000) != 0) {
            output.writeFloat(9, this.value9);
        }
        if ((this.presenceBits & 0b10000000000) != 0) {
            output.writeFloat(10, this.value10);
        }
        if ((this.presenceBits & 0b1000000000000) != 0) {
            output.writeFloat(11, this.value11);
        }
        if ((this.presenceBits & 0b10000000000000) != 0) {
            output.writeFloat(12, this.value12);
        }
        if ((this.presenceBits & 0b100000000000000) != 0) {
            output.writeFloat(13, this.value13);
        }
        if ((this.presenceBits & 0b1000000000000000) != 0) {
            output.writeBool(14, this.flagB);
        }
        if ((this.presenceBits & 0b1000000000) != 0) {
            output.writeFloat(15, this.value15);
        }
        if ((this.presenceBits & 0b100000000000) != 0) {
            output.writeFloat(16, this.value16);
        }

        super.writeTo(output);
    }

    // For each present field, adds its tag size plus 4 bytes for a float or 1 byte for a boolean,
    // on top of the size from MessageBase. For example, with only value1 and flagA present the
    // result is super's size + computeTagSize(1) + 4 + computeTagSize(7) + 1. Each branch pairs
    // with a writeTo branch of the same bit and field number.
    @Override
    protected final int computeSerializedSize() {
        int memo = super.computeSerializedSize();

        if ((this.presenceBits & 0b1) != 0) {
            memo += CodedOutput.computeTagSize(1) + 4;
        }

        if ((this.presenceBits & 0b10) != 0) {
            memo += CodedOutput.computeTagSize(2) + 4;
        }

        if ((this.presenceBits & 0b100) != 0) {
            memo += CodedOutput.computeTagSize(3) + 4;
        }

        if ((this.presenceBits & 0b1000) != 0) {
            memo += CodedOutput.computeTagSize(4) + 4;
        }

        if ((this.presenceBits & 0b10000) != 0) {
            memo += CodedOutput.computeTagSize(5) + 4;
        }

        if ((this.presenceBits & 0b100000) != 0) {
            memo += CodedOutput.computeTagSize(6) + 4;
        }

        // flagA is the only field counted at 1 byte before field 14, matching its writeBool in
        // writeTo.
        if ((this.presenceBits & 0b1000000) != 0) {
            memo += CodedOutput.computeTagSize(7) + 1;
        }

        if ((this.presenceBits & 0b10000000) != 0) {
            memo += CodedOutput.computeTagSize(8) + 4;
        }

        if ((this.presenceBits & 0b100000000) != 0) {
            memo += CodedOutput.computeTagSize(9) + 4;
        }

        if ((this.presenceBits & 0b10000000000) != 0) {
            memo += CodedOutput.computeTagSize(10) + 4;
        }

        if ((this.presenceBits & 0b1000000000000) != 0) {
            memo += CodedOutput.computeTagSize(11) + 4;
        }

        if ((this.presenceBits & 0b10000000000000) != 0) {
            memo += CodedOutput.computeTagSize(12) + 4;
        }

        if ((this.presenceBits & 0b100000000000000) != 0) {
            memo += CodedOutput.computeTagSize(13) + 4;
        }

        if ((this.presenceBits & 0b1000000000000000) != 0) {
            memo += CodedOutput.computeTagSize(14) + 1;
        }

        if ((this.presenceBits & 0b1000000000) != 0) {
            memo += CodedOutput.computeTagSize(15) + 4;
        }

        if ((this.presenceBits & 0b100000000000) != 0) {
            // Field 16 gives tag 16 × 8 + 5 = 133, the only tag here above 127.
            memo += CodedOutput.computeTagSize(16) + 4;
        }

        return memo;
    }

    // Loops over tags until readTag returns 0 or UnknownFields.mergeFieldFrom returns false, and
    // returns this. Each known tag is field number × 8 plus a type code. Floats use 5, so field 1
    // gives 13 and field 16 gives 133. Booleans use 0, so field 7 gives 56 and field 14 gives 112.
    // Fields absent from the input keep their current value and bit, and a repeated tag keeps the
    // last value read.
    @Override
    public final MessageBase mergeFrom(final CodedInput input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                // A tag of 0 ends the loop with everything read so far kept.
                case 0:
                    return this;
                case 13:
                    // A float arrives as four little-endian bytes holding its raw bits, and
                    // Float.intBitsToFloat turns them back into the value.
                    this.value1 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b1;
                    continue;
                case 21:
                    this.value2 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b10;
                    continue;
                case 29:
                    this.value3 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b100;
                    continue;
                case 37:
                    this.value4 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b1000;
                    continue;
                case 45:
                    this.value5 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b10000;
                    continue;
                case 53:
                    this.value6 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b100000;
                    continue;
                case 56:
                    this.flagA = input.readBool();
                    this.presenceBits |= 0b1000000;
                    continue;
                case 69:
                    this.value8 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b10000000;
                    continue;
                case 77:
                    this.value9 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b100000000;
                    continue;
                case 85:
                    this.value10 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b10000000000;
                    continue;
                case 93:
                    this.value11 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b1000000000000;
                    continue;
                case 101:
                    this.value12 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b10000000000000;
                    continue;
                case 109:
                    this.value13 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b100000000000000;
                    continue;
                case 112:
                    this.flagB = input.readBool();
                    this.presenceBits |= 0b1000000000000000;
                    continue;
                // Tag 125 is 15 × 8 + 5; its bit is 0b1000000000, not the bit its field number
                // would suggest.
                case 125:
                    this.value15 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b1000000000;
                    continue;
                case 133:
                    this.value16 = Float.intBitsToFloat(input.readRawLittleEndian32());
                    this.presenceBits |= 0b100000000000;
                    continue;
                // Other tags go here, including a known field number with another type code, such
                // as 8 (1 × 8 + 0) for field 1. Such a tag does not touch value1.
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
