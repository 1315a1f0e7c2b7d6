/*
 * Holds one extended actuator feedback sample: eleven float readings and two embedded
 * PositionValue messages, with one presence bit per field in bitField0_. Bits are set only by the
 * two mergeFrom methods, and equals, size computation and both writers look only at fields whose
 * bit is set. writeTo(CodedOutput) emits present fields as tag byte plus payload in ascending
 * field number, getSerializedSize predicts the byte count, and mergeFrom(CodedInput) parses such a
 * stream, falling through the switch while tags arrive in that order. Here clear restores NaN
 * defaults and reset only drops the bits, the reverse of the method names in ActuatorFeedback.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Extended feedback reported by an actuator
 */
@SuppressWarnings("all")
public final class ExtendedFeedback extends BaseMessage<ExtendedFeedback> implements Cloneable {
    /**
     * Presence bits in field order: 0x001 legacyPosition, 0x002 velocity, 0x004 effort, 0x008
     * deflection, 0x010 motorVelocity, 0x020 deflectionVelocity, 0x040 motorCurrent, 0x080
     * motorTemperature, 0x100 actuatorTemperature, 0x200 windingTemperature, 0x400 windingCurrent,
     * 0x800 position, 0x1000 motorPosition.
     */
    private int bitField0_;

    /**
     * Within this class only the two mergeFrom methods set presence bits, so a value assigned
     * directly to a public field stays unset and is neither written nor compared.
     */
    public float legacyPosition;

    public float velocity;

    public float effort;

    public float deflection;

    public float motorVelocity;

    public float deflectionVelocity;

    public float motorCurrent;

    public float motorTemperature;

    public float actuatorTemperature;

    public float windingTemperature;

    public float windingCurrent;

    /**
     * Final, like motorPosition below, so each embedded instance lives for the whole message and
     * is only copied into, cleared, reset or parsed into in place.
     */
    public final PositionValue position = new PositionValue();

    public final PositionValue motorPosition = new PositionValue();

    ExtendedFeedback() {
        super((byte) 0);
        // NaN marks each float as never read, distinct from a real reading of 0.
        this.legacyPosition = Float.NaN;
        this.velocity = Float.NaN;
        this.effort = Float.NaN;
        this.deflection = Float.NaN;
        this.motorVelocity = Float.NaN;
        this.deflectionVelocity = Float.NaN;
        this.motorCurrent = Float.NaN;
        this.motorTemperature = Float.NaN;
        this.actuatorTemperature = Float.NaN;
        this.windingTemperature = Float.NaN;
        this.windingCurrent = Float.NaN;
    }

    /**
     * <code>optional float legacyPosition = 1;</code>
     *
     * @return whether the legacyPosition field is set
     */
    public final boolean hasLegacyPosition() {
        // Bit 0x001, the same mask writeTo and equals test for legacyPosition.
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * <code>position = 12;</code>
     *
     * @return whether the position field is set
     */
    public final boolean hasPosition() {
        // Field 12 maps to bit 0x800 because fields 1 to 11 take bits 0x001 through 0x400.
        return (bitField0_ & 0x00000800) != 0;
    }

    /**
     * <code>motorPosition = 13;</code>
     *
     * @return whether the motorPosition field is set
     */
    public final boolean hasMotorPosition() {
        // Field 13, the last field, takes bit 0x1000.
        return (bitField0_ & 0x00001000) != 0;
    }

    /**
     * Copies all fields from another message, including deep copies of the
     * embedded position messages.
     */
    public final ExtendedFeedback mergeFrom(final ExtendedFeedback other) {
        // Overwrites rather than combines: the other message's bits and cached size replace these.
        cachedSize = other.cachedSize;
        // Skipped only when neither message has a bit set; the floats here then keep whatever they
        // held.
        if ((bitField0_ | other.bitField0_) != 0) {
            bitField0_ = other.bitField0_;
            legacyPosition = other.legacyPosition;
            velocity = other.velocity;
            effort = other.effort;
            deflection = other.deflection;
            motorVelocity = other.motorVelocity;
            deflectionVelocity = other.deflectionVelocity;
            motorCurrent = other.motorCurrent;
            motorTemperature = other.motorTemperature;
            actuatorTemperature = other.actuatorTemperature;
            windingTemperature = other.windingTemperature;
            windingCurrent = other.windingCurrent;
            // Both embedded messages are copied into this message's own instances rather than
            // shared with the other.
            position.copyFrom(other.position);
            motorPosition.copyFrom(other.motorPosition);
        }
        return this;
    }

    /**
     * Full reset: bits cleared, every float back to NaN and both embedded messages cleared;
     * returns at once if no bit is set.
     */
    @Override
    public final ExtendedFeedback clear() {
        if (bitField0_ == 0) {
            return this;
        }
        // -1 drops the cached size that described the old contents.
        cachedSize = -1;
        bitField0_ = 0;
        legacyPosition = Float.NaN;
        velocity = Float.NaN;
        effort = Float.NaN;
        deflection = Float.NaN;
        motorVelocity = Float.NaN;
        deflectionVelocity = Float.NaN;
        motorCurrent = Float.NaN;
        motorTemperature = Float.NaN;
        actuatorTemperature = Float.NaN;
        windingTemperature = Float.NaN;
        windingCurrent = Float.NaN;
        // The embedded messages get clear here, whereas reset calls their reset.
        position.clear();
        motorPosition.clear();
        return this;
    }

    /**
     * Clears the presence bits and quickly clears the embedded messages
     * without resetting the float values.
     */
    public final ExtendedFeedback reset() {
        // With no bit set there is nothing to undo, so the fields are left as they are.
        if (bitField0_ == 0) {
            return this;
        }
        // Only the cached size and bits change; the floats keep their old values but are ignored
        // because their bits are clear.
        cachedSize = -1;
        bitField0_ = 0;
        position.reset();
        motorPosition.reset();
        return this;
    }

    /**
     * Equal only with identical presence bits and, for each present field, identical values; the
     * hasX calls and raw mask tests check the same bits. floatToIntBits makes NaN equal NaN and
     * tells 0.0 from -0.0, so a motorCurrent of NaN on both sides is equal while 0.0 against -0.0
     * is not. Embedded messages are compared with their own equals, only when present.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExtendedFeedback)) {
            return false;
        }

        ExtendedFeedback other = (ExtendedFeedback) o;
        return (bitField0_ == other.bitField0_)
                && (!hasLegacyPosition() || (Float.floatToIntBits(legacyPosition) == Float.floatToIntBits(other.legacyPosition)))
                && (!((bitField0_ & 0x00000002) != 0) || (Float.floatToIntBits(velocity) == Float.floatToIntBits(other.velocity)))
                && (!((bitField0_ & 0x00000004) != 0) || (Float.floatToIntBits(effort) == Float.floatToIntBits(other.effort)))
                && (!((bitField0_ & 0x00000008) != 0) || (Float.floatToIntBits(deflection) == Float.floatToIntBits(other.deflection)))
                && (!((bitField0_ & 0x00000010) != 0) || (Float.floatToIntBits(motorVelocity) == Float.floatToIntBits(other.motorVelocity)))
                && (!((bitField0_ & 0x00000020) != 0) || (Float.floatToIntBits(deflectionVelocity) == Float.floatToIntBits(other.deflectionVelocity)))
                && (!((bitField0_ & 0x00000040) != 0) || (Float.floatToIntBits(motorCurrent) == Float.floatToIntBits(other.motorCurrent)))
                && (!((bitField0_ & 0x00000080) != 0) || (Float.floatToIntBits(motorTemperature) == Float.floatToIntBits(other.motorTemperature)))
                && (!((bitField0_ & 0x00000100) != 0) || (Float.floatToIntBits(actuatorTemperature) == Float.floatToIntBits(other.actuatorTemperature)))
                && (!((bitField0_ & 0x00000200) != 0) || (Float.floatToIntBits(windingTemperature) == Float.floatToIntBits(other.windingTemperature)))
                && (!((bitField0_ & 0x00000400) != 0) || (Float.floatToIntBits(windingCurrent) == Float.floatToIntBits(other.windingCurrent)))
                && (!hasPosition() || (position.equals(other.position)))
                && (!hasMotorPosition() || (motorPosition.equals(other.motorPosition)));
    }

    /**
     * Tag bytes follow the protobuf key rule, field number times eight plus wire type: floats use
     * type 5, so fields 1 to 11 give 13, 21, up to 93 = 11×8+5, while position and motorPosition
     * use length-delimited type 2, giving 98 = 12×8+2 and 106 = 13×8+2. Ascending order lets
     * mergeFrom(CodedInput) parse a full message with a single switch dispatch.
     */
    @Override
    public final void writeTo(final CodedOutput output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeRawByte((byte) 13);
            output.writeFloatNoTag(legacyPosition);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeRawByte((byte) 21);
            output.writeFloatNoTag(velocity);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeRawByte((byte) 29);
            output.writeFloatNoTag(effort);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeRawByte((byte) 37);
            output.writeFloatNoTag(deflection);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeRawByte((byte) 45);
            output.writeFloatNoTag(motorVelocity);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeRawByte((byte) 53);
            output.writeFloatNoTag(deflectionVelocity);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeRawByte((byte) 61);
            output.writeFloatNoTag(motorCurrent);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeRawByte((byte) 69);
            output.writeFloatNoTag(motorTemperature);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeRawByte((byte) 77);
            output.writeFloatNoTag(actuatorTemperature);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeRawByte((byte) 85);
            output.writeFloatNoTag(windingTemperature);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeRawByte((byte) 93);
            output.writeFloatNoTag(windingCurrent);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeRawByte((byte) 98);
            output.writeMessageNoTag(position);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeRawByte((byte) 106);
            output.writeMessageNoTag(motorPosition);
        }
    }

    /**
     * Must stay in step with writeTo: each present float costs 5 bytes, a tag byte plus four
     * payload bytes, so all eleven floats give 55, and each embedded message costs its tag byte
     * plus what computeMessageSizeNoTag reports. With only windingTemperature and motorCurrent set
     * the result is 10.
     */
    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += 5;
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(position);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += 1 + CodedOutput.computeMessageSizeNoTag(motorPosition);
        }
        return size;
    }

    /**
     * Emits an object keyed by the ExtendedFeedbackKeys names with only present fields, in
     * field-number order regardless of the order those keys are declared; with no bit set,
     * beginObject is followed directly by endObject.
     */
    @Override
    public final void writeTo(final StructWriter writer) throws IOException {
        writer.beginObject();
        if ((bitField0_ & 0x00000001) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.legacyPositionKey, legacyPosition);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.velocityKey, velocity);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.effortKey, effort);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.deflectionKey, deflection);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.motorVelocityKey, motorVelocity);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.deflectionVelocityKey, deflectionVelocity);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.motorCurrentKey, motorCurrent);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.motorTemperatureKey, motorTemperature);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.actuatorTemperatureKey, actuatorTemperature);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.windingTemperatureKey, windingTemperature);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            writer.writeFloat(ExtendedFeedbackKeys.windingCurrentKey, windingCurrent);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            writer.writeMessage(ExtendedFeedbackKeys.positionKey, position);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            writer.writeMessage(ExtendedFeedbackKeys.motorPositionKey, motorPosition);
        }
        writer.endObject();
    }

    /**
     * Builds a fresh instance with the package-private constructor and copies all state, both
     * embedded messages included, through mergeFrom; both clone methods return it.
     */
    private ExtendedFeedback copyState() {
        return new ExtendedFeedback().mergeFrom(this);
    }

    @Override
    public final ExtendedFeedback cloneMessage() throws CloneNotSupportedException {
        return copyState();
    }

    /**
     * Thirteen cases chained by fall-through: each stores its field, sets its bit and reads the
     * next tag, continuing into the next case only if that tag is the next field's, otherwise
     * breaking back to the switch. Example: tags 106 then 13 parse motorPosition, break since 13
     * is not 0, then dispatch case 13, which can then fall through to velocity on tag 21. Repeated
     * float tags overwrite earlier values, and bits are only added, so fields missing from the
     * stream keep prior contents.
     */
    @Override
    public final ExtendedFeedback mergeFrom(final CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 13: // legacyPosition
                    legacyPosition = input.readFloat();
                    bitField0_ |= 0x00000001;
                    tag = input.readTag();

                    if (tag != 21) { // velocity
                        break;
                    }
                case 21: // velocity
                    velocity = input.readFloat();
                    bitField0_ |= 0x00000002;
                    tag = input.readTag();

                    if (tag != 29) { // effort
                        break;
                    }
                case 29: // effort
                    effort = input.readFloat();
                    bitField0_ |= 0x00000004;
                    tag = input.readTag();

                    if (tag != 37) { // deflection
                        break;
                    }
                case 37: // deflection
                    deflection = input.readFloat();
                    bitField0_ |= 0x00000008;
                    tag = input.readTag();

                    if (tag != 45) { // motorVelocity
                        break;
                    }
                case 45: // motorVelocity
                    motorVelocity = input.readFloat();
                    bitField0_ |= 0x00000010;
                    tag = input.readTag();

                    if (tag != 53) { // deflectionVelocity
                        break;
                    }
                case 53: // deflectionVelocity
                    deflectionVelocity = input.readFloat();
                    bitField0_ |= 0x00000020;
                    tag = input.readTag();

                    if (tag != 61) { // motorCurrent
                        break;
                    }
                case 61: // motorCurrent
                    motorCurrent = input.readFloat();
                    bitField0_ |= 0x00000040;
                    tag = input.readTag();

                    if (tag != 69) { // motorTemperature
                        break;
                    }
                case 69: // motorTemperature
                    motorTemperature = input.readFloat();
                    bitField0_ |= 0x00000080;
                    tag = input.readTag();

                    if (tag != 77) { // actuatorTemperature
                        break;
                    }
                case 77: // actuatorTemperature
                    actuatorTemperature = input.readFloat();
                    bitField0_ |= 0x00000100;
                    tag = input.readTag();

                    if (tag != 85) { // windingTemperature
                        break;
                    }
                case 85: // windingTemperature
                    windingTemperature = input.readFloat();
                    bitField0_ |= 0x00000200;
                    tag = input.readTag();

                    if (tag != 93) { // windingCurrent
                        break;
                    }
                case 93: // windingCurrent
                    windingCurrent = input.readFloat();
                    bitField0_ |= 0x00000400;
                    tag = input.readTag();

                    if (tag != 98) { // position
                        break;
                    }
                case 98: // position
                    input.readMessage(position);
                    bitField0_ |= 0x00000800;
                    tag = input.readTag();

                    if (tag != 106) { // motorPosition
                        break;
                    }
                case 106: // motorPosition
                    input.readMessage(motorPosition);
                    bitField0_ |= 0x00001000;
                    tag = input.readTag();

                    if (tag != 0) {
                        break;
                    }
                // Tag 0 ends parsing; the motorPosition case falls into it when that was the last
                // field.
                case 0:
                    return this;
                // Unknown tags are skipped and parsing continues; if skipField returns false,
                // parsing stops and keeps what was read so far.
                default:
                    if (input.skipField(tag)) {
                        tag = input.readTag();
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Returns an independent copy built by copyState, the same as cloneMessage.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyState();
    }
}
