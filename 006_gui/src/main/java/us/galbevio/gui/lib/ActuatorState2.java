/*
 * Holds one actuator state message made of twelve optional float readings and two nested field
 * sets, with one bit in presenceBits marking each field that is set. The setters and the merge and
 * parse methods set a field's bit along with its value, and clear and clearFields drop the bits.
 * Both writers, equals and getSerializedSize look only at fields whose bit is set. The message
 * moves in two forms: a compact tagged binary form through CodedInputStream and CodedOutput, and a
 * keyed form through CodedInput and FieldWriter using the names in ActuatorFieldKeys.
 * mergeFrom(ActuatorState2) and clear set cachedSize to -1, while copyFrom carries over the
 * source's cachedSize.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Both clone and cloneMessage return a new instance filled by copyFrom, so the copy owns its own
 * nested set objects.
 */
public final class ActuatorState2 extends AbstractMessage implements Cloneable {
    /**
     * optional float legacy_position = 1;
     */
    public float legacyPosition = Float.NaN;

    /**
     * The constructor is package-private, so instances are made inside this package; copy() uses
     * it for clones.
     */
    ActuatorState2() {}

    /**
     * This checks bit 0x1. Unlike most of the presence checks here, it is public, as are
     * hasPosition and hasMotorPosition.
     */
    public final boolean hasLegacyPosition() {
        if ((presenceBits & 1) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Sets the bit and stores the value, then returns this so calls can chain. For example,
     * setLegacyPosition(1f).setVelocity(2f) on an empty message leaves presenceBits at 0x3.
     */
    public final ActuatorState2 setLegacyPosition(float value) {
        presenceBits |= 1;
        legacyPosition = value;
        return this;
    }

    /**
     * optional float velocity = 2;
     */
    public float velocity = Float.NaN;

    /**
     * The private presence checks are used only inside the class, by mergeFrom and equals.
     */
    private boolean hasVelocity() {
        if ((presenceBits & 2) != 0) {
            return true;
        }
        return false;
    }

    public final ActuatorState2 setVelocity(float value) {
        presenceBits |= 2;
        velocity = value;
        return this;
    }

    /**
     * optional float effort = 3;
     */
    public float effort = Float.NaN;

    private boolean hasEffort() {
        if ((presenceBits & 4) != 0) {
            return true;
        }
        return false;
    }

    /**
     * No cachedSize reset happens here, unlike mergeFrom(ActuatorState2).
     */
    public final ActuatorState2 setEffort(float value) {
        presenceBits |= 4;
        effort = value;
        return this;
    }

    /**
     * optional float deflection = 4;
     */
    public float deflection = Float.NaN;

    /**
     * Deflection and the floats after it have no setter; mergeFrom sets their bit and value
     * directly.
     */
    private boolean hasDeflection() {
        if ((presenceBits & 8) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float motor_velocity = 5;
     */
    public float motorVelocity = Float.NaN;

    private boolean hasMotorVelocity() {
        if ((presenceBits & 0x10) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float deflection_velocity = 6;
     */
    public float deflectionVelocity = Float.NaN;

    private boolean hasDeflectionVelocity() {
        if ((presenceBits & 0x20) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float motor_current = 7;
     */
    public float motorCurrent = Float.NaN;

    private boolean hasMotorCurrent() {
        if ((presenceBits & 0x40) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float motor_temperature = 8;
     */
    public float motorTemperature = Float.NaN;

    private boolean hasMotorTemperature() {
        if ((presenceBits & 0x80) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float actuator_temperature = 9;
     */
    public float actuatorTemperature = Float.NaN;

    private boolean hasActuatorTemperature() {
        if ((presenceBits & 0x100) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float winding_temperature = 10;
     */
    public float windingTemperature = Float.NaN;

    private boolean hasWindingTemperature() {
        if ((presenceBits & 0x200) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float winding_current = 11;
     */
    public float windingCurrent = Float.NaN;

    private boolean hasWindingCurrent() {
        if ((presenceBits & 0x400) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional float winding_voltage = 14;
     */
    private float windingVoltage = Float.NaN;

    private boolean hasWindingVoltage() {
        if ((presenceBits & 0x800) != 0) {
            return true;
        }
        return false;
    }

    /**
     * optional nested message position = 12;
     */
    public final UnknownFieldSet position = new UnknownFieldSet();

    public final boolean hasPosition() {
        if ((presenceBits & 0x1000) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1000 even if the caller then writes nothing into the set, so an empty nested set
     * is still written as present.
     */
    public final UnknownFieldSet mutablePosition() {
        presenceBits |= 0x1000;
        return position;
    }

    /**
     * optional nested message motor_position = 13;
     */
    public final UnknownFieldSet motorPosition = new UnknownFieldSet();

    public final boolean hasMotorPosition() {
        if ((presenceBits & 0x2000) != 0) {
            return true;
        }
        return false;
    }

    /**
     * cachedSize is copied unconditionally. When both messages have no bits set, nothing else is
     * copied, since both already report empty. Otherwise every float is copied, including those
     * whose bit is off in other, and the nested sets are copied through their own copyFrom.
     */
    public final ActuatorState2 copyFrom(ActuatorState2 other) {
        cachedSize = other.cachedSize;
        if ((presenceBits | other.presenceBits) != 0) {
            presenceBits = other.presenceBits;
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
            windingVoltage = other.windingVoltage;
            position.copyFrom(other.position);
            motorPosition.copyFrom(other.motorPosition);
        }
        return this;
    }

    /**
     * An empty source returns at once and leaves cachedSize valid. Otherwise the cached size is
     * invalidated, and only the fields present in other overwrite this message. Fields absent from
     * other keep their values and bits here. For example, if this message has velocity 1 (bit 0x2)
     * and other has effort 3 (bit 0x4), the result has bits 0x6 and holds both values.
     */
    public final ActuatorState2 mergeFrom(ActuatorState2 other) {
        if (other.isEmpty()) {
            return this;
        }
        cachedSize = -1;
        if (other.hasLegacyPosition()) {
            setLegacyPosition(other.legacyPosition);
        }
        if (other.hasVelocity()) {
            setVelocity(other.velocity);
        }
        if (other.hasEffort()) {
            setEffort(other.effort);
        }
        if (other.hasDeflection()) {
            ActuatorState2 target = this;
            float value = other.deflection;
            target.presenceBits |= 8;
            target.deflection = value;
        }
        if (other.hasMotorVelocity()) {
            ActuatorState2 target = this;
            float value = other.motorVelocity;
            target.presenceBits |= 0x10;
            target.motorVelocity = value;
        }
        if (other.hasDeflectionVelocity()) {
            ActuatorState2 target = this;
            float value = other.deflectionVelocity;
            target.presenceBits |= 0x20;
            target.deflectionVelocity = value;
        }
        if (other.hasMotorCurrent()) {
            ActuatorState2 target = this;
            float value = other.motorCurrent;
            target.presenceBits |= 0x40;
            target.motorCurrent = value;
        }
        if (other.hasMotorTemperature()) {
            ActuatorState2 target = this;
            float value = other.motorTemperature;
            target.presenceBits |= 0x80;
            target.motorTemperature = value;
        }
        if (other.hasActuatorTemperature()) {
            ActuatorState2 target = this;
            float value = other.actuatorTemperature;
            target.presenceBits |= 0x100;
            target.actuatorTemperature = value;
        }
        if (other.hasWindingTemperature()) {
            ActuatorState2 target = this;
            float value = other.windingTemperature;
            target.presenceBits |= 0x200;
            target.windingTemperature = value;
        }
        if (other.hasWindingCurrent()) {
            ActuatorState2 target = this;
            float value = other.windingCurrent;
            target.presenceBits |= 0x400;
            target.windingCurrent = value;
        }
        if (other.hasWindingVoltage()) {
            ActuatorState2 target = this;
            float value = other.windingVoltage;
            target.presenceBits |= 0x800;
            target.windingVoltage = value;
        }
        // The source set is merged into the existing position set rather than replacing it;
        // mutablePosition sets bit 0x1000 first.
        if (other.hasPosition()) {
            UnknownFieldSet value = other.position;
            mutablePosition().mergeFrom(value);
        }
        if (other.hasMotorPosition()) {
            ActuatorState2 target = this;
            UnknownFieldSet value = other.motorPosition;
            target.presenceBits |= 0x2000;
            target.motorPosition.mergeFrom(value);
        }
        return this;
    }

    /**
     * Clears and resets values, including nested message fields.
     * To only reset the presence bits use {@link #clearFields()}.
     */
    public final ActuatorState2 clear() {
        // Returns early when no bit is set. Float values or nested content left behind by
        // clearFields therefore stay in place here.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        presenceBits = 0;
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
        windingVoltage = Float.NaN;
        position.clear();
        motorPosition.clear();
        return this;
    }

    /**
     * Resets only the presence bits and the nested messages; the float values are left as they are.
     */
    public final ActuatorState2 clearFields() {
        // Uses the same early return as clear, so a message with no bits set is left untouched.
        if (isEmpty()) {
            return this;
        }
        cachedSize = -1;
        presenceBits = 0;
        position.reset();
        motorPosition.reset();
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ActuatorState2)) {
            return false;
        }
        ActuatorState2 other = (ActuatorState2) o;
        // Bits are compared first, so a field that is set in only one message makes them unequal.
        // Values whose bit is off are never compared, so leftover floats don't affect the result.
        // FloatUtil.equal decides float equality.
        if (presenceBits != other.presenceBits
                || (hasLegacyPosition() && !(FloatUtil.equal(legacyPosition, other.legacyPosition)))
                || (hasVelocity() && !(FloatUtil.equal(velocity, other.velocity)))
                || (hasEffort() && !(FloatUtil.equal(effort, other.effort)))
                || (hasDeflection() && !(FloatUtil.equal(deflection, other.deflection)))
                || (hasMotorVelocity() && !(FloatUtil.equal(motorVelocity, other.motorVelocity)))
                || (hasDeflectionVelocity() && !(FloatUtil.equal(deflectionVelocity, other.deflectionVelocity)))
                || (hasMotorCurrent() && !(FloatUtil.equal(motorCurrent, other.motorCurrent)))
                || (hasMotorTemperature() && !(FloatUtil.equal(motorTemperature, other.motorTemperature)))
                || (hasActuatorTemperature() && !(FloatUtil.equal(actuatorTemperature, other.actuatorTemperature)))
                || (hasWindingTemperature() && !(FloatUtil.equal(windingTemperature, other.windingTemperature)))
                || (hasWindingCurrent() && !(FloatUtil.equal(windingCurrent, other.windingCurrent)))
                || (hasWindingVoltage() && !(FloatUtil.equal(windingVoltage, other.windingVoltage)))
                || (hasPosition() && !(position.equals(other.position)))
                || (hasMotorPosition() && !(motorPosition.equals(other.motorPosition)))) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Each tag byte is the protobuf key (field number << 3) | wire type. Floats use wire type
        // 5 (32-bit), so field 1 gives 8 + 5 = 13, and every tag used here stays below 128 and
        // fits one byte.
        if ((presenceBits & 0x1) != 0) {
            output.writeTag((byte) (13));
            output.writeFloat(legacyPosition);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeTag((byte) (21));
            output.writeFloat(velocity);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeTag((byte) (29));
            output.writeFloat(effort);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeTag((byte) (37));
            output.writeFloat(deflection);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeTag((byte) (45));
            output.writeFloat(motorVelocity);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeTag((byte) (53));
            output.writeFloat(deflectionVelocity);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeTag((byte) (61));
            output.writeFloat(motorCurrent);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeTag((byte) (69));
            output.writeFloat(motorTemperature);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeTag((byte) (77));
            output.writeFloat(actuatorTemperature);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeTag((byte) (85));
            output.writeFloat(windingTemperature);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeTag((byte) (93));
            output.writeFloat(windingCurrent);
        }
        if ((presenceBits & 0x800) != 0) {
            // 117 = (14 << 3) | 5, which follows field number 14 even though the presence bit is
            // 0x800.
            output.writeTag((byte) (117));
            output.writeFloat(windingVoltage);
        }
        if ((presenceBits & 0x1000) != 0) {
            // 98 = (12 << 3) | 2, the length-delimited wire type used for the nested message.
            output.writeTag((byte) (98));
            output.writeMessage(position);
        }
        if ((presenceBits & 0x2000) != 0) {
            // 106 = (13 << 3) | 2 for the motor position nested message.
            output.writeTag((byte) (106));
            output.writeMessage(motorPosition);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Each present float costs 5 bytes: one tag byte plus four value bytes. For example, with
        // legacy position and motor current set, the size is 10.
        int size = 0;
        if ((presenceBits & 0x1) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x2) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x4) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x8) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x10) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x20) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x40) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x80) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x100) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x200) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x400) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x800) != 0) {
            size += 5;
        }
        if ((presenceBits & 0x1000) != 0) {
            // A nested field costs one tag byte plus whatever CodedOutput.computeSerializedSize
            // reports for the set.
            size += 1 + CodedOutput.computeSerializedSize(position);
        }
        if ((presenceBits & 0x2000) != 0) {
            size += 1 + CodedOutput.computeSerializedSize(motorPosition);
        }
        return size;
    }

    @Override
    public final void writeTo(FieldWriter output) throws IOException {
        // Present fields are written between startMessage and endMessage, each under its
        // ActuatorFieldKeys key, in presence-bit order rather than field-number order.
        output.startMessage();
        if ((presenceBits & 0x1) != 0) {
            output.writeFloat(ActuatorFieldKeys.legacyPositionKey, legacyPosition);
        }
        if ((presenceBits & 0x2) != 0) {
            output.writeFloat(ActuatorFieldKeys.velocityKey, velocity);
        }
        if ((presenceBits & 0x4) != 0) {
            output.writeFloat(ActuatorFieldKeys.effortKey, effort);
        }
        if ((presenceBits & 0x8) != 0) {
            output.writeFloat(ActuatorFieldKeys.deflectionKey, deflection);
        }
        if ((presenceBits & 0x10) != 0) {
            output.writeFloat(ActuatorFieldKeys.motorVelocityKey, motorVelocity);
        }
        if ((presenceBits & 0x20) != 0) {
            output.writeFloat(ActuatorFieldKeys.deflectionVelocityKey, deflectionVelocity);
        }
        if ((presenceBits & 0x40) != 0) {
            output.writeFloat(ActuatorFieldKeys.motorCurrentKey, motorCurrent);
        }
        if ((presenceBits & 0x80) != 0) {
            output.writeFloat(ActuatorFieldKeys.motorTemperatureKey, motorTemperature);
        }
        if ((presenceBits & 0x100) != 0) {
            output.writeFloat(ActuatorFieldKeys.actuatorTemperatureKey, actuatorTemperature);
        }
        if ((presenceBits & 0x200) != 0) {
            output.writeFloat(ActuatorFieldKeys.windingTemperatureKey, windingTemperature);
        }
        if ((presenceBits & 0x400) != 0) {
            output.writeFloat(ActuatorFieldKeys.windingCurrentKey, windingCurrent);
        }
        if ((presenceBits & 0x800) != 0) {
            output.writeFloat(ActuatorFieldKeys.windingVoltageKey, windingVoltage);
        }
        if ((presenceBits & 0x1000) != 0) {
            output.writeField(ActuatorFieldKeys.positionKey, position);
        }
        if ((presenceBits & 0x2000) != 0) {
            output.writeField(ActuatorFieldKeys.motorPositionKey, motorPosition);
        }
        output.endMessage();
    }

    /**
     * The new instance has its own final nested sets, which are filled through their copyFrom, so
     * the copy does not share those objects with this one.
     */
    private ActuatorState2 copy() {
        return new ActuatorState2().copyFrom(this);
    }

    @Override
    public final boolean isEmpty() {
        // Only the bits count: floats or nested content without a bit set still leave the message
        // empty.
        if (presenceBits == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return copy();
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInput input) throws IOException {
        final ActuatorState2 message = this;
        // Reads keyed entries until isAtEnd, bracketed by beginMessage and endMessage. Entries for
        // fields already set overwrite floats and merge into nested sets.
        input.beginMessage();
        while (!input.isAtEnd()) {
            // hash of the field's name; fields with two spellings have two cases
            int field = input.readTag();
            switch (field) {
                case 590874847:
                case -1550837742:
                    // The case is chosen from the tag value alone, so matchesKey checks the actual
                    // key before the field is taken. On a mismatch the entry is skipped and the
                    // field stays as it was.
                    if (input.matchesKey(ActuatorFieldKeys.legacyPositionKey)) {
                        // A null value leaves both the field and its bit untouched. Numbers are
                        // read as double and narrowed to float, so 0.1 is stored as the nearest
                        // float value.
                        if (!input.isNullValue()) {
                            message.legacyPosition = (float) input.readDouble();
                            message.presenceBits |= 0x1;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 2134260957:
                    if (input.matchesKey(ActuatorFieldKeys.velocityKey)) {
                        if (!input.isNullValue()) {
                            message.velocity = (float) input.readDouble();
                            message.presenceBits |= 0x2;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case -1306074900:
                    if (input.matchesKey(ActuatorFieldKeys.effortKey)) {
                        if (!input.isNullValue()) {
                            message.effort = (float) input.readDouble();
                            message.presenceBits |= 0x4;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 1384889465:
                    if (input.matchesKey(ActuatorFieldKeys.deflectionKey)) {
                        if (!input.isNullValue()) {
                            message.deflection = (float) input.readDouble();
                            message.presenceBits |= 0x8;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 1886966902:
                case 1144629731:
                    if (input.matchesKey(ActuatorFieldKeys.deflectionVelocityKey)) {
                        if (!input.isNullValue()) {
                            message.deflectionVelocity = (float) input.readDouble();
                            message.presenceBits |= 0x20;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 494819247:
                case -1184194748:
                    if (input.matchesKey(ActuatorFieldKeys.motorCurrentKey)) {
                        if (!input.isNullValue()) {
                            message.motorCurrent = (float) input.readDouble();
                            message.presenceBits |= 0x40;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case -241478486:
                case -1472214593:
                    if (input.matchesKey(ActuatorFieldKeys.motorTemperatureKey)) {
                        if (!input.isNullValue()) {
                            message.motorTemperature = (float) input.readDouble();
                            message.presenceBits |= 0x80;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 1237384635:
                case -2143248338:
                    if (input.matchesKey(ActuatorFieldKeys.actuatorTemperatureKey)) {
                        if (!input.isNullValue()) {
                            message.actuatorTemperature = (float) input.readDouble();
                            message.presenceBits |= 0x100;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 1732736276:
                case -1559903937:
                    if (input.matchesKey(ActuatorFieldKeys.windingCurrentKey)) {
                        if (!input.isNullValue()) {
                            message.windingCurrent = (float) input.readDouble();
                            message.presenceBits |= 0x400;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 724792890:
                case -853723249:
                    if (input.matchesKey(ActuatorFieldKeys.windingTemperatureKey)) {
                        if (!input.isNullValue()) {
                            message.windingTemperature = (float) input.readDouble();
                            message.presenceBits |= 0x200;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 1238176505:
                case -2054463708:
                    if (input.matchesKey(ActuatorFieldKeys.windingVoltageKey)) {
                        if (!input.isNullValue()) {
                            message.windingVoltage = (float) input.readDouble();
                            message.presenceBits |= 0x800;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 2117071038:
                case -1668069965:
                    if (input.matchesKey(ActuatorFieldKeys.motorPositionKey)) {
                        if (!input.isNullValue()) {
                            // The input is merged into the existing motor position set, so
                            // repeated entries add to it instead of replacing it.
                            message.motorPosition.mergeFrom(input);
                            message.presenceBits |= 0x2000;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case -281613977:
                case -791440270:
                    if (input.matchesKey(ActuatorFieldKeys.motorVelocityKey)) {
                        if (!input.isNullValue()) {
                            message.motorVelocity = (float) input.readDouble();
                            message.presenceBits |= 0x10;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                case 747804969:
                    if (input.matchesKey(ActuatorFieldKeys.positionKey)) {
                        if (!input.isNullValue()) {
                            // Like motor position, the position set is merged in place, and its
                            // bit is set only after the merge succeeds.
                            message.position.mergeFrom(input);
                            message.presenceBits |= 0x1000;
                        }
                    } else {
                        input.skipField();
                    }
                    break;
                // Unrecognised names are skipped, so extra keys in the input don't stop parsing.
                default:
                    input.skipField();
                    break;
            }
        }
        input.endMessage();
        return message;
    }

    @Override
    public final AbstractMessage mergeFrom(AbstractMessage message) {
        return mergeFrom((ActuatorState2) message);
    }

    @Override
    public final AbstractMessage mergeFrom(final CodedInputStream input) throws IOException {
        final ActuatorState2 message = this;
        // The first tag is read before the loop, and each later one at the end of each pass. If a
        // float tag appears more than once, the last value wins.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                // Tag 0 ends the parse and returns the message with whatever has been read so far.
                case 0: {
                    return message;
                }
                case 13: {
                    message.legacyPosition = input.readFloat();
                    message.presenceBits |= 1;
                    break;
                }
                case 21: {
                    message.velocity = input.readFloat();
                    message.presenceBits |= 2;
                    break;
                }
                case 29: {
                    message.effort = input.readFloat();
                    message.presenceBits |= 4;
                    break;
                }
                case 37: {
                    message.deflection = input.readFloat();
                    message.presenceBits |= 8;
                    break;
                }
                case 45: {
                    message.motorVelocity = input.readFloat();
                    message.presenceBits |= 16;
                    break;
                }
                case 53: {
                    message.deflectionVelocity = input.readFloat();
                    message.presenceBits |= 32;
                    break;
                }
                case 61: {
                    message.motorCurrent = input.readFloat();
                    message.presenceBits |= 64;
                    break;
                }
                case 69: {
                    message.motorTemperature = input.readFloat();
                    message.presenceBits |= 128;
                    break;
                }
                case 77: {
                    message.actuatorTemperature = input.readFloat();
                    message.presenceBits |= 256;
                    break;
                }
                case 85: {
                    message.windingTemperature = input.readFloat();
                    message.presenceBits |= 512;
                    break;
                }
                case 93: {
                    message.windingCurrent = input.readFloat();
                    message.presenceBits |= 1024;
                    break;
                }
                case 98: {
                    // mergeUnknown adds into the existing nested set, and the bit is set
                    // afterwards.
                    input.mergeUnknown(message.position);
                    message.presenceBits |= 4096;
                    break;
                }
                case 106: {
                    input.mergeUnknown(message.motorPosition);
                    message.presenceBits |= 8192;
                    break;
                }
                case 117: {
                    message.windingVoltage = input.readFloat();
                    message.presenceBits |= 2048;
                    break;
                }
                default: {
                    // When skipField reports false, parsing stops and returns the fields read up
                    // to that point.
                    if (!input.skipField(tag)) {
                        return message;
                    }
                    break;
                }
            }
            tag = input.readTag();
        }
    }

    @Override
    public final AbstractMessage clearAllFields() {
        return clearFields();
    }

    /**
     * Resets all values to their defaults. This also clears the nested message fields.
     */
    @Override
    public final AbstractMessage resetToDefault() {
        return clear();
    }

    @Override
    public final AbstractMessage copyFrom(AbstractMessage message) {
        // The cast throws ClassCastException when message is any other message type;
        // mergeFrom(AbstractMessage) casts the same way.
        return copyFrom((ActuatorState2) message);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns a copy from copy(), which never throws CloneNotSupportedException even though
        // the signature declares it.
        return copy();
    }
}
