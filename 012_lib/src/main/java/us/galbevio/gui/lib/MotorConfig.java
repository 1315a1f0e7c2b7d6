/*
 * Holds eleven optional numeric parameters, ten floats and one int, and converts them to and from
 * the protobuf binary wire format and a key-value object format. Setters and both readers set a
 * field's presence bit together with its value. Serialization, size, equals and
 * mergeFrom(MotorConfig) consult only those bits, so values of unset fields never reach output or
 * comparisons. cachedSize is reset to -1 by clear, clearQuick and a non-empty merge, and copyFrom
 * copies it verbatim. Instances come from create or from copying, because the constructor is
 * private.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Protobuf-style message whose fields carry a presence bit each in bitField, so "unset" and
 * "set to the default" stay distinct; bits 0 to 10 follow field declaration order, not the field
 * numbers.
 */
public final class MotorConfig extends AbstractMessage<MotorConfig> implements Cloneable {

    private MotorConfig() {
    }

    /**
     * Returns an object with no bits set, every float NaN and polePairs 0.
     */
    public static MotorConfig create() {
        return new MotorConfig();
    }

    // float maxWindingCurrent = 1;

    public float maxWindingCurrent = Float.NaN;

    /**
     * Bit 0 of bitField records presence. The field starts as NaN, so an unset float reads as NaN
     * rather than 0.
     */
    public final boolean hasMaxWindingCurrent() {
        return (bitField & (1 << 0)) != 0;
    }

    /**
     * Sets the bit and the value, then returns this so calls can be chained, e.g.
     * create().setMaxWindingCurrent(10f).setPolePairs(7). Any float, NaN included, counts as
     * present once set.
     */
    public final MotorConfig setMaxWindingCurrent(final float maxWindingCurrent) {

        bitField |= (1 << 0);
        this.maxWindingCurrent = maxWindingCurrent;
        return this;
    }

    // float maxWindingTemperature = 2;

    public float maxWindingTemperature = Float.NaN;

    public final boolean hasMaxWindingTemperature() {
        return (bitField & (1 << 1)) != 0;
    }

    public final MotorConfig setMaxWindingTemperature(final float maxWindingTemperature) {

        bitField |= (1 << 1);
        this.maxWindingTemperature = maxWindingTemperature;
        return this;
    }

    // float maxMotorSpeed = 3;

    public float maxMotorSpeed = Float.NaN;

    public final boolean hasMaxMotorSpeed() {
        return (bitField & (1 << 2)) != 0;
    }

    public final MotorConfig setMaxMotorSpeed(final float maxMotorSpeed) {

        bitField |= (1 << 2);
        this.maxMotorSpeed = maxMotorSpeed;
        return this;
    }

    // float windingInductance = 6;

    public float windingInductance = Float.NaN;

    public final boolean hasWindingInductance() {
        return (bitField & (1 << 3)) != 0;
    }

    public final MotorConfig setWindingInductance(final float windingInductance) {

        bitField |= (1 << 3);
        this.windingInductance = windingInductance;
        return this;
    }

    // float windingResistance = 7;

    public float windingResistance = Float.NaN;

    public final boolean hasWindingResistance() {
        return (bitField & (1 << 4)) != 0;
    }

    public final MotorConfig setWindingResistance(final float windingResistance) {

        bitField |= (1 << 4);
        this.windingResistance = windingResistance;
        return this;
    }

    // float speedConstant = 8;

    public float speedConstant = Float.NaN;

    public final boolean hasSpeedConstant() {
        return (bitField & (1 << 5)) != 0;
    }

    public final MotorConfig setSpeedConstant(final float speedConstant) {

        bitField |= (1 << 5);
        this.speedConstant = speedConstant;
        return this;
    }

    // float torqueConstant = 9;

    public float torqueConstant = Float.NaN;

    public final boolean hasTorqueConstant() {
        return (bitField & (1 << 6)) != 0;
    }

    public final MotorConfig setTorqueConstant(final float torqueConstant) {

        bitField |= (1 << 6);
        this.torqueConstant = torqueConstant;
        return this;
    }

    // float torqueTempConstant = 10;

    public float torqueTempConstant = Float.NaN;

    public final boolean hasTorqueTempConstant() {
        return (bitField & (1 << 7)) != 0;
    }

    public final MotorConfig setTorqueTempConstant(final float torqueTempConstant) {

        bitField |= (1 << 7);
        this.torqueTempConstant = torqueTempConstant;
        return this;
    }

    // float velocityTempConstant = 11;

    public float velocityTempConstant = Float.NaN;

    public final boolean hasVelocityTempConstant() {
        return (bitField & (1 << 8)) != 0;
    }

    public final MotorConfig setVelocityTempConstant(final float velocityTempConstant) {

        bitField |= (1 << 8);
        this.velocityTempConstant = velocityTempConstant;
        return this;
    }

    // float rotorInertia = 14;

    public float rotorInertia = Float.NaN;

    public final boolean hasRotorInertia() {
        return (bitField & (1 << 9)) != 0;
    }

    public final MotorConfig setRotorInertia(final float rotorInertia) {

        bitField |= (1 << 9);
        this.rotorInertia = rotorInertia;
        return this;
    }

    // int32 polePairs = 13;

    public int polePairs;

    /**
     * polePairs starts at 0 instead of NaN, so hasPolePairs is the only way to tell an unset count
     * from an explicit 0.
     */
    public final boolean hasPolePairs() {
        return (bitField & (1 << 10)) != 0;
    }

    public final MotorConfig setPolePairs(final int polePairs) {

        bitField |= (1 << 10);
        this.polePairs = polePairs;
        return this;
    }

    /**
     * The cast throws ClassCastException when other is not a MotorConfig; otherwise the work is
     * done by copyFrom.
     */
    public final AbstractMessage copyFromMessage(final AbstractMessage other) {
        return this.copyFrom((MotorConfig) other);
    }

    @Override
    public final MotorConfig clear() {
        // Returns at once when no bit is set, leaving cachedSize and any stale values as they are.
        if (this.isEmpty()) return this;

        // Also restores every value to its initial state, so afterwards every float reads NaN and
        // polePairs reads 0, as after create.
        cachedSize = -1;
        bitField = 0;

        maxWindingCurrent = Float.NaN;
        maxWindingTemperature = Float.NaN;
        maxMotorSpeed = Float.NaN;
        windingInductance = Float.NaN;
        windingResistance = Float.NaN;
        speedConstant = Float.NaN;
        torqueConstant = Float.NaN;
        torqueTempConstant = Float.NaN;
        velocityTempConstant = Float.NaN;
        rotorInertia = Float.NaN;
        polePairs = 0;

        return this;
    }

    public final MotorConfig copyFrom(final MotorConfig other) {
        // cachedSize is copied as is, which holds because the bits and values end up matching
        // other's.
        cachedSize = other.cachedSize;
        // When neither object has any bit set, both are empty and the value copy is skipped.
        // Otherwise all eleven values are copied, set or not, and other's bits replace this
        // object's bits entirely. E.g. this has bits 0b1 and other has 0b100: afterwards only bit
        // 2 is set.
        if ((bitField | other.bitField) != 0) {
            this.bitField = other.bitField;

            maxWindingCurrent = other.maxWindingCurrent;
            maxWindingTemperature = other.maxWindingTemperature;
            maxMotorSpeed = other.maxMotorSpeed;
            windingInductance = other.windingInductance;
            windingResistance = other.windingResistance;
            speedConstant = other.speedConstant;
            torqueConstant = other.torqueConstant;
            torqueTempConstant = other.torqueTempConstant;
            velocityTempConstant = other.velocityTempConstant;
            rotorInertia = other.rotorInertia;
            polePairs = other.polePairs;
        }
        return this;
    }

    public final MotorConfig mergeFrom(final MotorConfig other) {
        // An empty other changes nothing, and cachedSize stays valid in that case.
        if (other.isEmpty()) return this;
        cachedSize = -1;

        // Each present field of other overwrites this object's value through the setter, which
        // also sets the bit. Fields absent in other keep their current value and bit. E.g. this
        // has maxMotorSpeed 100 and polePairs 4, and other has only polePairs 7: the result has
        // maxMotorSpeed 100 and polePairs 7.
        if (other.hasMaxWindingCurrent()) {
            this.setMaxWindingCurrent(other.maxWindingCurrent);
        }

        if (other.hasMaxWindingTemperature()) {
            this.setMaxWindingTemperature(other.maxWindingTemperature);
        }

        if (other.hasMaxMotorSpeed()) {
            this.setMaxMotorSpeed(other.maxMotorSpeed);
        }

        if (other.hasWindingInductance()) {
            this.setWindingInductance(other.windingInductance);
        }

        if (other.hasWindingResistance()) {
            this.setWindingResistance(other.windingResistance);
        }

        if (other.hasSpeedConstant()) {
            this.setSpeedConstant(other.speedConstant);
        }

        if (other.hasTorqueConstant()) {
            this.setTorqueConstant(other.torqueConstant);
        }

        if (other.hasTorqueTempConstant()) {
            this.setTorqueTempConstant(other.torqueTempConstant);
        }

        if (other.hasVelocityTempConstant()) {
            this.setVelocityTempConstant(other.velocityTempConstant);
        }

        if (other.hasRotorInertia()) {
            this.setRotorInertia(other.rotorInertia);
        }

        if (other.hasPolePairs()) {
            this.setPolePairs(other.polePairs);
        }

        return this;
    }

    /**
     * Follows the same cast rule as copyFromMessage.
     */
    public final AbstractMessage mergeFromMessage(final AbstractMessage other) {
        return this.mergeFrom((MotorConfig) other);
    }

    /**
     * Unlike clear, only clears presence bits and leaves the old values in the fields, which is
     * fine because every reader checks the bits first.
     */
    @Override
    public final MotorConfig clearQuick() {
        if (this.isEmpty()) return this;

        cachedSize = -1;
        // The cached size is invalidated because the encoded form becomes empty once every bit is
        // cleared.
        bitField = 0;

        return this;
    }

    /**
     * Only the presence bits are checked, so values left behind by clearQuick do not make an
     * object non-empty.
     */
    public final boolean isEmpty() {
        return bitField == 0;
    }

    /**
     * Both cloneMessage and clone go through here, so a copy never shares state with the original.
     */
    private MotorConfig makeCopy() {
        return new MotorConfig().copyFrom(this);
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return makeCopy();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.makeCopy();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MotorConfig)) return false;

        final MotorConfig other = (MotorConfig) o;

        // Differing bit sets mean some field is present in only one object, so the two are unequal
        // before any value is compared. After this check, this object's has* methods speak for
        // both objects.
        if (bitField != other.bitField) return false;

        // Only present fields are compared, so stale values left by clearQuick or copyFrom cannot
        // affect equality. Floats are compared through MessageUtils.floatEquals rather than ==.
        if (hasMaxWindingCurrent())
            if (!MessageUtils.floatEquals(maxWindingCurrent, other.maxWindingCurrent)) return false;

        if (hasMaxWindingTemperature())
            if (!MessageUtils.floatEquals(maxWindingTemperature, other.maxWindingTemperature)) return false;

        if (hasMaxMotorSpeed())
            if (!MessageUtils.floatEquals(maxMotorSpeed, other.maxMotorSpeed)) return false;

        if (hasWindingInductance())
            if (!MessageUtils.floatEquals(windingInductance, other.windingInductance)) return false;

        if (hasWindingResistance())
            if (!MessageUtils.floatEquals(windingResistance, other.windingResistance)) return false;

        if (hasSpeedConstant())
            if (!MessageUtils.floatEquals(speedConstant, other.speedConstant)) return false;

        if (hasTorqueConstant())
            if (!MessageUtils.floatEquals(torqueConstant, other.torqueConstant)) return false;

        if (hasTorqueTempConstant())
            if (!MessageUtils.floatEquals(torqueTempConstant, other.torqueTempConstant)) return false;

        if (hasVelocityTempConstant())
            if (!MessageUtils.floatEquals(velocityTempConstant, other.velocityTempConstant)) return false;

        if (hasRotorInertia())
            if (!MessageUtils.floatEquals(rotorInertia, other.rotorInertia)) return false;

        // polePairs is an int, so plain != is enough.
        if (hasPolePairs())
            if (polePairs != other.polePairs) return false;

        return true;
    }

    // Serialization

    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        // Each present field is written as one raw tag byte followed by its value. A tag is the
        // field number shifted left by 3, ORed with the wire type: field 1 with the 32-bit wire
        // type 5 gives (1 << 3) | 5 = 13, and field 6 gives 53. Every tag fits in one byte because
        // every field number is below 16.
        if ((bitField & (1 << 0)) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(maxWindingCurrent);
        }

        if ((bitField & (1 << 1)) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(maxWindingTemperature);
        }

        if ((bitField & (1 << 2)) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(maxMotorSpeed);
        }

        if ((bitField & (1 << 3)) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(windingInductance);
        }

        if ((bitField & (1 << 4)) != 0) {
            output.writeRawByte((byte) 61);
            output.writeFloatNoTag(windingResistance);
        }

        if ((bitField & (1 << 5)) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloatNoTag(speedConstant);
        }

        if ((bitField & (1 << 6)) != 0) {
            output.writeRawByte((byte) 77);
            output.writeFloatNoTag(torqueConstant);
        }

        if ((bitField & (1 << 7)) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloatNoTag(torqueTempConstant);
        }

        if ((bitField & (1 << 8)) != 0) {
            output.writeRawByte((byte) 93);
            output.writeFloatNoTag(velocityTempConstant);
        }

        // Fields are written in bit order, so field 14, with tag (14 << 3) | 5 = 117, comes before
        // field 13 below. Protobuf readers accept fields in any order.
        if ((bitField & (1 << 9)) != 0) {
            output.writeRawByte((byte) 117);
            output.writeFloatNoTag(rotorInertia);
        }

        if ((bitField & (1 << 10)) != 0) {
            // polePairs uses the varint wire type 0, giving tag (13 << 3) | 0 = 104, and its value
            // is written as a variable-length int32.
            output.writeRawByte((byte) 104);
            output.writeInt32NoTag(polePairs);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Mirrors writeTo: each present float costs one tag byte plus four value bytes, so three
        // floats set gives 15.
        int iN = 0;

        if ((bitField & (1 << 0)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 1)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 2)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 3)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 4)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 5)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 6)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 7)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 8)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 9)) != 0) {
            iN += 5;
        }

        if ((bitField & (1 << 10)) != 0) {
            // One tag byte plus the varint length that computeInt32SizeNoTag reports, which
            // depends on the value, unlike the fixed 5 for each float.
            iN += 1 + CodedOutput.computeInt32SizeNoTag(polePairs);
        }

        return iN;
    }

    // Deserialization

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        // Merges into the current contents rather than clearing first, so fields absent from the
        // input keep their values and bits. A tag that repeats overwrites the earlier value, so
        // the last occurrence wins.
        final MotorConfig message = this;

        fieldLoop:
        for (int tag = input.readTag(); ; tag = input.readTag()) {
            switch (tag) {
                // The case labels are the same tag bytes that writeTo emits, so changing a field's
                // number or type means updating this switch, writeTo and getSerializedSize
                // together.
                case 13:
                    message.maxWindingCurrent = input.readFloat();
                    // Setting the bit directly has the same effect as the setter: the value is
                    // stored and marked present.
                    message.bitField |= (1 << 0);

                    continue fieldLoop;

                case 21:
                    message.maxWindingTemperature = input.readFloat();
                    message.bitField |= (1 << 1);

                    continue fieldLoop;

                case 29:
                    message.maxMotorSpeed = input.readFloat();
                    message.bitField |= (1 << 2);

                    continue fieldLoop;

                case 53:
                    message.windingInductance = input.readFloat();
                    message.bitField |= (1 << 3);

                    continue fieldLoop;

                case 61:
                    message.windingResistance = input.readFloat();
                    message.bitField |= (1 << 4);

                    continue fieldLoop;

                case 69:
                    message.speedConstant = input.readFloat();
                    message.bitField |= (1 << 5);

                    continue fieldLoop;

                case 77:
                    message.torqueConstant = input.readFloat();
                    message.bitField |= (1 << 6);

                    continue fieldLoop;

                case 85:
                    message.torqueTempConstant = input.readFloat();
                    message.bitField |= (1 << 7);

                    continue fieldLoop;

                case 93:
                    message.velocityTempConstant = input.readFloat();
                    message.bitField |= (1 << 8);

                    continue fieldLoop;

                case 117:
                    message.rotorInertia = input.readFloat();
                    message.bitField |= (1 << 9);

                    continue fieldLoop;

                case 104:
                    // readInt32 reads the varint that writeInt32NoTag produces.
                    message.polePairs = input.readInt32();
                    message.bitField |= (1 << 10);

                    continue fieldLoop;

                // A tag of 0 stops reading and returns the message as merged so far.
                case 0:
                    return message;
                default: {
                    // Unknown tags are skipped, so input carrying fields this class does not know
                    // still parses. If skipField reports false, reading stops and the fields
                    // already read are kept.
                    if (!input.skipField(tag)) {
                        return message;
                    }
                    continue fieldLoop;
                }
            }
        }
    }

    @Override
    public final void writeTo(final StructWriter objectWriter)
            throws IOException {
        // Writes only the present fields, each under its MotorConfigKeys key and in bit order. An
        // object with no bits set becomes an empty object.
        objectWriter.beginObject();

        if ((bitField & (1 << 0)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.maxWindingCurrentKey, maxWindingCurrent);
        }

        if ((bitField & (1 << 1)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.maxWindingTemperatureKey, maxWindingTemperature);
        }

        if ((bitField & (1 << 2)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.maxMotorSpeedKey, maxMotorSpeed);
        }

        if ((bitField & (1 << 3)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.windingInductanceKey, windingInductance);
        }

        if ((bitField & (1 << 4)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.windingResistanceKey, windingResistance);
        }

        if ((bitField & (1 << 5)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.speedConstantKey, speedConstant);
        }

        if ((bitField & (1 << 6)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.torqueConstantKey, torqueConstant);
        }

        if ((bitField & (1 << 7)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.torqueTempConstantKey, torqueTempConstant);
        }

        if ((bitField & (1 << 8)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.velocityTempConstantKey, velocityTempConstant);
        }

        if ((bitField & (1 << 9)) != 0) {
            objectWriter.writeFloat(MotorConfigKeys.rotorInertiaKey, rotorInertia);
        }

        if ((bitField & (1 << 10)) != 0) {
            // polePairs goes through writeInt32, so it is emitted as an integer, not a float.
            objectWriter.writeInt32(MotorConfigKeys.polePairsKey, polePairs);
        }

        objectWriter.endObject();
    }

    @Override
    public final AbstractMessage mergeFrom(final JsonReader objectReader)
            throws IOException {
        // Like the binary reader, this merges: absent keys leave fields untouched. The loop runs
        // until isAtEnd is true, then closes the object and returns.
        final MotorConfig message = this;
        objectReader.beginObject();

        while (true) {
            if (objectReader.isAtEnd()) {
                objectReader.endObject();
                return message;
            }

            // each field is matched by the hash of either of its two names
            switch (objectReader.readFieldHash()) {
                case -119855047:
                case 1455354819:
                    // isAtField confirms the actual name, since a hash match alone could come from
                    // an unrelated key. On a mismatch the field is skipped like any unknown one.
                    if (objectReader.isAtField(MotorConfigKeys.maxWindingCurrentKey)) {
                        // A null value is consumed and leaves both the value and the presence bit
                        // as they were, so null never clears a field.
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        // Values are read as double and narrowed to float, so precision beyond
                        // float is lost; e.g. 0.1 becomes the nearest float.
                        message.maxWindingCurrent = (float) objectReader.readDouble();
                        message.bitField |= (1 << 0);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case 575129278:
                case 967364660:
                    if (objectReader.isAtField(MotorConfigKeys.maxWindingTemperatureKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.maxWindingTemperature = (float) objectReader.readDouble();
                        message.bitField |= (1 << 1);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -801444522:
                case 1104526754:
                    if (objectReader.isAtField(MotorConfigKeys.maxMotorSpeedKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.maxMotorSpeed = (float) objectReader.readDouble();
                        message.bitField |= (1 << 2);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -1278017616:
                case 1303461819:
                    if (objectReader.isAtField(MotorConfigKeys.windingInductanceKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.windingInductance = (float) objectReader.readDouble();
                        message.bitField |= (1 << 3);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -894142797:
                case 1687336638:
                    if (objectReader.isAtField(MotorConfigKeys.windingResistanceKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.windingResistance = (float) objectReader.readDouble();
                        message.bitField |= (1 << 4);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -410880868:
                case 1854279947:
                    if (objectReader.isAtField(MotorConfigKeys.speedConstantKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.speedConstant = (float) objectReader.readDouble();
                        message.bitField |= (1 << 5);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -1822040519:
                case -269451314:
                    if (objectReader.isAtField(MotorConfigKeys.torqueConstantKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.torqueConstant = (float) objectReader.readDouble();
                        message.bitField |= (1 << 6);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -2074349886:
                case -399230406:
                    if (objectReader.isAtField(MotorConfigKeys.torqueTempConstantKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.torqueTempConstant = (float) objectReader.readDouble();
                        message.bitField |= (1 << 7);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -1093031987:
                case 43361557:
                    if (objectReader.isAtField(MotorConfigKeys.velocityTempConstantKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.velocityTempConstant = (float) objectReader.readDouble();
                        message.bitField |= (1 << 8);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -154536587:
                case 278878048:
                    if (objectReader.isAtField(MotorConfigKeys.rotorInertiaKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        message.rotorInertia = (float) objectReader.readDouble();
                        message.bitField |= (1 << 9);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                case -2078914158:
                case -358448127:
                    // Follows the same check-then-read pattern as the float fields; only the read
                    // call differs.
                    if (objectReader.isAtField(MotorConfigKeys.polePairsKey)) {
                        if (objectReader.trySkipNullValue()) {
                            continue;
                        }

                        // polePairs is read with readInt32 rather than through a double, which
                        // keeps the integer exact.
                        message.polePairs = objectReader.readInt32();
                        message.bitField |= (1 << 10);
                    } else {
                        objectReader.skipUnknownField();
                    }
                    continue;
                // Keys whose hash matches no field are skipped, and the loop goes on to the next
                // key.
                default:
                    objectReader.skipUnknownField();
            }
        }
    }

}
