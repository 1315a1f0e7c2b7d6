/*
 * Stores motor parameters as ten float fields and one int pole-pair count, each paired with a
 * presence bit in bitField0_, and converts them to and from a tagged binary form and a JSON-style
 * object. Setters write a value and set its bit. Both writers, getSerializedSize and equals look
 * only at fields whose bit is set. Unset floats hold NaN and polePairs holds 0 after construction
 * or clear, while clearBits drops only the bits. Both readers merge field by field into the
 * current object, and mergeFrom(MotorSpec) takes another instance's bits and values.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MotorSpec extends AbstractMessage implements Cloneable {
    /**
     * Bits follow the field declaration order, from 0x1 for maxWindingCurrent up to 0x200 for
     * polePairs.
     */
    private int bitField0_;

    /**
     * The public fields can be assigned directly, but that sets no bit. Such a value is ignored by
     * both writers, getSerializedSize and equals until the matching setter runs.
     */
    public float maxWindingCurrent;
    public float maxWindingTemperature;
    public float maxMotorSpeed;
    public float windingInductance;
    public float windingResistance;
    public float speedConstant;
    public float torqueConstant;
    public float torqueTempConstant;
    public float velocityTempConstant;
    /**
     * polePairs keeps Java's default of 0 rather than NaN, since an int has no NaN, so only
     * hasPolePairs tells whether it was set.
     */
    public int polePairs;
    public float rotorInertia;

    /**
     * Every float starts as NaN, so reading a field without first checking its has-method gives
     * NaN rather than a plausible 0.0.
     */
    MotorSpec() {
        super();
        this.maxWindingCurrent = Float.NaN;
        this.maxWindingTemperature = Float.NaN;
        this.maxMotorSpeed = Float.NaN;
        this.windingInductance = Float.NaN;
        this.windingResistance = Float.NaN;
        this.speedConstant = Float.NaN;
        this.torqueConstant = Float.NaN;
        this.torqueTempConstant = Float.NaN;
        this.velocityTempConstant = Float.NaN;
        this.rotorInertia = Float.NaN;
    }

    // Accessors of the motor driver settings (MotorXml); rotor_inertia = 10 has bit 0x400.

    public final boolean hasMaxWindingCurrent() {
        // Each has-method tests only its bit. It stays true after setMaxWindingCurrent(Float.NaN),
        // because no setter looks at the value.
        return (this.bitField0_ & 0x1) != 0;
    }

    /**
     * Setters return this for chaining. For example, setMaxWindingCurrent(2.5f).setPolePairs(7) on
     * a fresh instance leaves bitField0_ at 0x201.
     */
    public final MotorSpec setMaxWindingCurrent(final float value) {
        this.bitField0_ |= 0x1;
        this.maxWindingCurrent = value;
        return this;
    }

    public final boolean hasMaxWindingTemperature() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final MotorSpec setMaxWindingTemperature(final float value) {
        this.bitField0_ |= 0x2;
        this.maxWindingTemperature = value;
        return this;
    }

    public final boolean hasMaxMotorSpeed() {
        return (this.bitField0_ & 0x4) != 0;
    }

    public final MotorSpec setMaxMotorSpeed(final float value) {
        this.bitField0_ |= 0x4;
        this.maxMotorSpeed = value;
        return this;
    }

    public final boolean hasWindingInductance() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public final MotorSpec setWindingInductance(final float value) {
        this.bitField0_ |= 0x8;
        this.windingInductance = value;
        return this;
    }

    public final boolean hasWindingResistance() {
        return (this.bitField0_ & 0x10) != 0;
    }

    public final MotorSpec setWindingResistance(final float value) {
        this.bitField0_ |= 0x10;
        this.windingResistance = value;
        return this;
    }

    public final boolean hasSpeedConstant() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public final MotorSpec setSpeedConstant(final float value) {
        this.bitField0_ |= 0x20;
        this.speedConstant = value;
        return this;
    }

    public final boolean hasTorqueConstant() {
        return (this.bitField0_ & 0x40) != 0;
    }

    public final MotorSpec setTorqueConstant(final float value) {
        this.bitField0_ |= 0x40;
        this.torqueConstant = value;
        return this;
    }

    public final boolean hasTorqueTempConstant() {
        return (this.bitField0_ & 0x80) != 0;
    }

    public final MotorSpec setTorqueTempConstant(final float value) {
        this.bitField0_ |= 0x80;
        this.torqueTempConstant = value;
        return this;
    }

    public final boolean hasVelocityTempConstant() {
        return (this.bitField0_ & 0x100) != 0;
    }

    public final MotorSpec setVelocityTempConstant(final float value) {
        this.bitField0_ |= 0x100;
        this.velocityTempConstant = value;
        return this;
    }

    public final boolean hasPolePairs() {
        return (this.bitField0_ & 0x200) != 0;
    }

    /**
     * The only int setter. Its value goes through writeInt32NoTag, readInt32 and the JSON
     * writeInt32 instead of the float calls.
     */
    public final MotorSpec setPolePairs(final int value) {
        this.bitField0_ |= 0x200;
        this.polePairs = value;
        return this;
    }

    public final boolean hasRotorInertia() {
        return (this.bitField0_ & 0x400) != 0;
    }

    public final MotorSpec setRotorInertia(final float value) {
        this.bitField0_ |= 0x400;
        this.rotorInertia = value;
        return this;
    }


    /**
     * Copies cachedSize in every case. Unless both bit fields are zero, it then copies the
     * source's bit field and all eleven values, set or not. Example: a source with bits 0x1 merged
     * into a target with 0x6 leaves 0x1 and overwrites the target's other values with the
     * source's, such as NaN from a fresh source. The values are primitives, so later changes to
     * either object don't reach the other.
     */
    public final MotorSpec mergeFrom(final MotorSpec motorSpec) {
        this.cachedSize = motorSpec.cachedSize;
        if (0 != (this.bitField0_ | motorSpec.bitField0_)) {
            this.bitField0_ = motorSpec.bitField0_;
            this.maxWindingCurrent = motorSpec.maxWindingCurrent;
            this.maxWindingTemperature = motorSpec.maxWindingTemperature;
            this.maxMotorSpeed = motorSpec.maxMotorSpeed;
            this.windingInductance = motorSpec.windingInductance;
            this.windingResistance = motorSpec.windingResistance;
            this.speedConstant = motorSpec.speedConstant;
            this.torqueConstant = motorSpec.torqueConstant;
            this.torqueTempConstant = motorSpec.torqueTempConstant;
            this.velocityTempConstant = motorSpec.velocityTempConstant;
            this.polePairs = motorSpec.polePairs;
            this.rotorInertia = motorSpec.rotorInertia;
        }
        return this;
    }

    @Override
    public final MotorSpec clear() {
        // With no bits set this returns at once, so a value assigned directly to a public field
        // stays as it is.
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.bitField0_ = 0;
        // Restores the constructor's defaults: NaN for each float and 0 for polePairs.
        this.maxWindingCurrent = Float.NaN;
        this.maxWindingTemperature = Float.NaN;
        this.maxMotorSpeed = Float.NaN;
        this.windingInductance = Float.NaN;
        this.windingResistance = Float.NaN;
        this.speedConstant = Float.NaN;
        this.torqueConstant = Float.NaN;
        this.torqueTempConstant = Float.NaN;
        this.velocityTempConstant = Float.NaN;
        this.polePairs = 0;
        this.rotorInertia = Float.NaN;
        return this;
    }

    /**
     * Drops only the bits and cachedSize. The values stay in the fields, but every has-method
     * returns false and neither writer emits them until a setter or a reader sets the bit again.
     */
    public final MotorSpec clearBits() {
        if (isEmpty()) {
            return this;
        }
        this.cachedSize = -1;
        this.bitField0_ = 0;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MotorSpec)) {
            return false;
        }
        final MotorSpec motorSpec = (MotorSpec) o;
        // The bit fields must match first; then only the set fields are compared, floats through
        // Strings.isEqual and polePairs with ==. With bits 0x200 on both, pole pairs of 4 and 4
        // make the objects equal even if one maxWindingCurrent is 1.0 and the other NaN.
        return this.bitField0_ == motorSpec.bitField0_
                && ((this.bitField0_ & 0x1) == 0 || Strings.isEqual(this.maxWindingCurrent, motorSpec.maxWindingCurrent))
                && ((this.bitField0_ & 0x2) == 0 || Strings.isEqual(this.maxWindingTemperature, motorSpec.maxWindingTemperature))
                && ((this.bitField0_ & 0x4) == 0 || Strings.isEqual(this.maxMotorSpeed, motorSpec.maxMotorSpeed))
                && ((this.bitField0_ & 0x8) == 0 || Strings.isEqual(this.windingInductance, motorSpec.windingInductance))
                && ((this.bitField0_ & 0x10) == 0 || Strings.isEqual(this.windingResistance, motorSpec.windingResistance))
                && ((this.bitField0_ & 0x20) == 0 || Strings.isEqual(this.speedConstant, motorSpec.speedConstant))
                && ((this.bitField0_ & 0x40) == 0 || Strings.isEqual(this.torqueConstant, motorSpec.torqueConstant))
                && ((this.bitField0_ & 0x80) == 0 || Strings.isEqual(this.torqueTempConstant, motorSpec.torqueTempConstant))
                && ((this.bitField0_ & 0x100) == 0 || Strings.isEqual(this.velocityTempConstant, motorSpec.velocityTempConstant))
                && ((this.bitField0_ & 0x200) == 0 || this.polePairs == motorSpec.polePairs)
                && ((this.bitField0_ & 0x400) == 0 || Strings.isEqual(this.rotorInertia, motorSpec.rotorInertia));
    }

    @Override
    public final void writeTo(final CodedOutput binaryWriter) throws IOException {
        // Each tag byte must match a case in the binary mergeFrom. Fields are written in bit
        // order, which puts polePairs (56) and rotorInertia (85) after velocityTempConstant (117),
        // even though the reader's chain expects 56 right after 29.
        if ((this.bitField0_ & 0x1) != 0) {
            binaryWriter.writeRawByte((byte) 13);
            binaryWriter.writeFloatNoTag(this.maxWindingCurrent);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            binaryWriter.writeRawByte((byte) 21);
            binaryWriter.writeFloatNoTag(this.maxWindingTemperature);
        }
        if ((this.bitField0_ & 0x4) != 0) {
            binaryWriter.writeRawByte((byte) 29);
            binaryWriter.writeFloatNoTag(this.maxMotorSpeed);
        }
        if ((this.bitField0_ & 0x8) != 0) {
            binaryWriter.writeRawByte((byte) 69);
            binaryWriter.writeFloatNoTag(this.windingInductance);
        }
        if ((this.bitField0_ & 0x10) != 0) {
            binaryWriter.writeRawByte((byte) 77);
            binaryWriter.writeFloatNoTag(this.windingResistance);
        }
        if ((this.bitField0_ & 0x20) != 0) {
            binaryWriter.writeRawByte((byte) 93);
            binaryWriter.writeFloatNoTag(this.speedConstant);
        }
        if ((this.bitField0_ & 0x40) != 0) {
            binaryWriter.writeRawByte((byte) 101);
            binaryWriter.writeFloatNoTag(this.torqueConstant);
        }
        if ((this.bitField0_ & 0x80) != 0) {
            binaryWriter.writeRawByte((byte) 109);
            binaryWriter.writeFloatNoTag(this.torqueTempConstant);
        }
        if ((this.bitField0_ & 0x100) != 0) {
            binaryWriter.writeRawByte((byte) 117);
            binaryWriter.writeFloatNoTag(this.velocityTempConstant);
        }
        if ((this.bitField0_ & 0x200) != 0) {
            // polePairs is the one integer field. Its length is not fixed; getSerializedSize takes
            // it from computeInt32SizeNoTag.
            binaryWriter.writeRawByte((byte) 56);
            binaryWriter.writeInt32NoTag(this.polePairs);
        }
        if ((this.bitField0_ & 0x400) != 0) {
            binaryWriter.writeRawByte((byte) 85);
            binaryWriter.writeFloatNoTag(this.rotorInertia);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Each present float adds a fixed 5: one tag byte plus four value bytes. This stays right
        // only while writeFloatNoTag writes exactly four bytes. polePairs adds 1 plus
        // computeInt32SizeNoTag of its value, so bits 0x203 give 5 + 5 + 1 +
        // computeInt32SizeNoTag(polePairs).
        int n = 0;
        if ((this.bitField0_ & 0x1) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x2) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x4) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x8) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x10) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x20) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x40) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x80) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x100) != 0) {
            n += 5;
        }
        if ((this.bitField0_ & 0x200) != 0) {
            n += 1 + CodedOutput.computeInt32SizeNoTag(this.polePairs);
        }
        if ((this.bitField0_ & 0x400) != 0) {
            n += 5;
        }
        return n;
    }

    @Override
    public final void writeTo(final StructWriter jsonWriter) throws IOException {
        // Always writes an object, which is empty if no bit is set. Floats go through writeFloat
        // and polePairs through writeInt32, each under its MotorSpecKeys key.
        jsonWriter.beginObject();
        if ((this.bitField0_ & 0x1) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.maxWindingCurrentKey, this.maxWindingCurrent);
        }
        if ((this.bitField0_ & 0x2) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.maxWindingTemperatureKey, this.maxWindingTemperature);
        }
        if ((this.bitField0_ & 0x4) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.maxMotorSpeedKey, this.maxMotorSpeed);
        }
        if ((this.bitField0_ & 0x8) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.windingInductanceKey, this.windingInductance);
        }
        if ((this.bitField0_ & 0x10) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.windingResistanceKey, this.windingResistance);
        }
        if ((this.bitField0_ & 0x20) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.speedConstantKey, this.speedConstant);
        }
        if ((this.bitField0_ & 0x40) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.torqueConstantKey, this.torqueConstant);
        }
        if ((this.bitField0_ & 0x80) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.torqueTempConstantKey, this.torqueTempConstant);
        }
        if ((this.bitField0_ & 0x100) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.velocityTempConstantKey, this.velocityTempConstant);
        }
        if ((this.bitField0_ & 0x200) != 0) {
            jsonWriter.writeInt32(MotorSpecKeys.polePairsKey, this.polePairs);
        }
        if ((this.bitField0_ & 0x400) != 0) {
            jsonWriter.writeFloat(MotorSpecKeys.rotorInertiaKey, this.rotorInertia);
        }
        jsonWriter.endObject();
    }

    /**
     * A fresh instance has no bits, so the source alone decides the result. A source with bits
     * yields a full copy of its bits and values; an empty source yields NaN defaults that carry
     * only the source's cachedSize.
     */
    private MotorSpec copyInstance() {
        return new MotorSpec().mergeFrom(this);
    }

    private boolean isEmpty() {
        return this.bitField0_ == 0;
    }

    @Override
    public final AbstractMessage cloneMessage() throws CloneNotSupportedException {
        return this.copyInstance();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader jsonReader) throws IOException {
        // When hasNext is false, returns at once with no bits changed and without calling
        // endObject.
        if (!jsonReader.hasNext()) {
            return this;
        }
        while (!jsonReader.isAtEnd()) {
            // Each known field has two hash labels, and a label only selects a candidate.
            // isAtField must confirm the key before the value is read; otherwise the field is
            // skipped as unknown.
            switch (jsonReader.readFieldHash()) {
                case 1455354819:
                case -119855047: {
                    if (jsonReader.isAtField(MotorSpecKeys.maxWindingCurrentKey)) {
                        // The double from readDouble is narrowed to float, so digits beyond float
                        // precision are lost and magnitudes past Float.MAX_VALUE become infinity.
                        // A repeated key overwrites the value, so the last one read wins.
                        this.maxWindingCurrent = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x1;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 967364660:
                case 575129278: {
                    if (jsonReader.isAtField(MotorSpecKeys.maxWindingTemperatureKey)) {
                        this.maxWindingTemperature = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x2;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 1104526754:
                case -801444522: {
                    if (jsonReader.isAtField(MotorSpecKeys.maxMotorSpeedKey)) {
                        this.maxMotorSpeed = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x4;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 1303461819:
                case -1278017616: {
                    if (jsonReader.isAtField(MotorSpecKeys.windingInductanceKey)) {
                        this.windingInductance = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x8;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 1687336638:
                case -894142797: {
                    if (jsonReader.isAtField(MotorSpecKeys.windingResistanceKey)) {
                        this.windingResistance = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x10;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 1854279947:
                case -410880868: {
                    if (jsonReader.isAtField(MotorSpecKeys.speedConstantKey)) {
                        this.speedConstant = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x20;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case -1822040519:
                case -269451314: {
                    if (jsonReader.isAtField(MotorSpecKeys.torqueConstantKey)) {
                        this.torqueConstant = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x40;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case -399230406:
                case -2074349886: {
                    if (jsonReader.isAtField(MotorSpecKeys.torqueTempConstantKey)) {
                        this.torqueTempConstant = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x80;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case 43361557:
                case -1093031987: {
                    if (jsonReader.isAtField(MotorSpecKeys.velocityTempConstantKey)) {
                        this.velocityTempConstant = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x100;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                case -358448127:
                case -2078914158: {
                    if (jsonReader.isAtField(MotorSpecKeys.polePairsKey)) {
                        // The value is stored exactly as readInt32 returns it, with no range
                        // check.
                        this.polePairs = jsonReader.readInt32();
                        this.bitField0_ |= 0x200;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
                // Any hash without a case, including every unknown field, costs one isAtField
                // check against rotorInertiaKey before it is skipped.
                default: {
                    // rotorInertia has no hash case here; it is matched by name instead.
                    if (jsonReader.isAtField(MotorSpecKeys.rotorInertiaKey)) {
                        this.rotorInertia = (float) jsonReader.readDouble();
                        this.bitField0_ |= 0x400;
                        continue;
                    }
                    jsonReader.skipUnknownField();
                    continue;
                }
            }
        }
        // endObject is called once, after isAtEnd reports true.
        jsonReader.endObject();
        return this;
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput binaryReader) throws IOException {
        // Worked example with writeTo's own order 13, 21, 29, 69 … 117, 56, 85, 0. The chain runs
        // 13 to 29 and breaks on 69, then resumes at case 69 and runs through 117. It breaks on
        // 56, case 56 reads polePairs and breaks on 85, and case 85 reads rotorInertia and fetches
        // 0. Case 0 then returns.
        int n = binaryReader.readTag();
        while (true) {
            // fields usually arrive in tag order, so each case falls through to the next expected tag
            switch (n) {
                // A tag of 0 ends decoding and returns this, keeping whatever bits the read has
                // set.
                case 0: {
                    return this;
                }
                case 13: {
                    this.maxWindingCurrent = binaryReader.readFloat();
                    this.bitField0_ |= 0x1;
                    if ((n = binaryReader.readTag()) != 21) {
                        break;
                    }
                }
                case 21: {
                    this.maxWindingTemperature = binaryReader.readFloat();
                    this.bitField0_ |= 0x2;
                    if ((n = binaryReader.readTag()) != 29) {
                        break;
                    }
                }
                case 29: {
                    this.maxMotorSpeed = binaryReader.readFloat();
                    this.bitField0_ |= 0x4;
                    if ((n = binaryReader.readTag()) != 56) {
                        break;
                    }
                }
                // polePairs sits between 29 and 69 because the chain follows ascending tag values
                // rather than bit order.
                case 56: {
                    this.polePairs = binaryReader.readInt32();
                    this.bitField0_ |= 0x200;
                    if ((n = binaryReader.readTag()) != 69) {
                        break;
                    }
                }
                case 69: {
                    this.windingInductance = binaryReader.readFloat();
                    this.bitField0_ |= 0x8;
                    if ((n = binaryReader.readTag()) != 77) {
                        break;
                    }
                }
                case 77: {
                    this.windingResistance = binaryReader.readFloat();
                    this.bitField0_ |= 0x10;
                    if ((n = binaryReader.readTag()) != 93) {
                        break;
                    }
                }
                case 93: {
                    this.speedConstant = binaryReader.readFloat();
                    this.bitField0_ |= 0x20;
                    if ((n = binaryReader.readTag()) != 101) {
                        break;
                    }
                }
                case 101: {
                    this.torqueConstant = binaryReader.readFloat();
                    this.bitField0_ |= 0x40;
                    if ((n = binaryReader.readTag()) != 109) {
                        break;
                    }
                }
                case 109: {
                    this.torqueTempConstant = binaryReader.readFloat();
                    this.bitField0_ |= 0x80;
                    if ((n = binaryReader.readTag()) != 117) {
                        break;
                    }
                }
                case 117: {
                    this.velocityTempConstant = binaryReader.readFloat();
                    this.bitField0_ |= 0x100;
                    // After the last chained field, tag 0 returns directly; any other tag goes
                    // back through the switch.
                    if ((n = binaryReader.readTag()) == 0) {
                        return this;
                    }
                    break;
                }
                // rotorInertia is outside the chain: it reads its value, fetches the next tag and
                // always goes back to the switch.
                case 85: {
                    this.rotorInertia = binaryReader.readFloat();
                    this.bitField0_ |= 0x400;
                    n = binaryReader.readTag();
                    break;
                }
                default: {
                    // An unknown tag goes to skipField. A false result ends decoding, and the
                    // fields already read keep their values and bits.
                    if (!binaryReader.skipField(n)) {
                        return this;
                    }
                    // The loop never reads a tag by itself, so after a skip the next tag has to be
                    // fetched here.
                    n = binaryReader.readTag();
                    break;
                }
            }
        }
    }

    /**
     * Maps to clearBits, so the old values remain in the fields behind the cleared bits.
     */
    @Override
    public final AbstractMessage clearQuick() {
        return clearBits();
    }

    @Override
    public final AbstractMessage mergeFrom(final AbstractMessage message) {
        return this.mergeFrom((MotorSpec) message);
    }

    /**
     * Returns the same copy as cloneMessage, typed as Object. The declared
     * CloneNotSupportedException is never thrown here.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyInstance();
    }
}
