/*
 * Holds one actuator settings message in which each optional field has a presence bit in bitField.
 * It encodes that message to the binary protobuf wire format and to a keyed structured form.
 * Setters and the mutable accessors set a field's bit, and only fields whose bit is set are
 * compared, sized, written or read into. Parsing goes through the same setters and accessors, so
 * the bits end up matching what was read. getSerializedSize keeps its result in cachedSize; clear
 * and clearShallowFields set it to -1, and mergeFrom copies it from the source.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Actuator part of the settings: strategy = 1 (enum number), position_gains = 3,
 * velocity_gains = 4, torque_gains = 5 (effortGains), spring_constant = 6, and what the first
 * generation's command builder sets: mode = 10, target_position = 11, target_velocity = 12 (whole
 * or float values), pwm = 13, position_limit = 17, effort_limit = 18, velocity_limit = 19 (on or
 * off), drive_state = 20, and the configuration tools' gear_train = 30 and mstop_strategy = 31
 * (actuator mode number). Presence bits in that order from 0x1.
 */
public final class ActuatorSettings extends AbstractMessage implements Cloneable {

    /**
     * Package-private, and cloneMessage uses it to build copies; the primitive fields start at the
     * values clear() restores, 0 for the ints and NaN for the two floats.
     */
    ActuatorSettings() {
    }

    /**
     * Enum number written as field 1; setControlStrategy fills it from a ControlStrategy.
     */
    public int strategy;
    /**
     * The nested messages are final and always allocated, so a field's presence comes from
     * bitField and never from a null check.
     */
    public final PidConfig positionGains = new PidConfig();
    public final PidConfig velocityGains = new PidConfig();
    public final PidConfig effortGains = new PidConfig();
    /**
     * NaN until set, and clear() puts it back to NaN; it is written as a 4-byte float only when
     * bit 0x10 is set.
     */
    public float springConstant = Float.NaN;
    /**
     * Stored as a plain int number; setMode and the parser fill it, and clearMode can drop it.
     */
    public int mode;
    public final ReadingMessage targetPosition = new ReadingMessage();
    public final ReadingMessage targetVelocity = new ReadingMessage();
    public float pwm = Float.NaN;
    /**
     * The three limits share the OptionalValue type and take bits 0x200, 0x400 and 0x800.
     */
    public final OptionalValue positionLimit = new OptionalValue();
    public final OptionalValue effortLimit = new OptionalValue();
    public final OptionalValue velocityLimit = new OptionalValue();
    public int driveState;
    public final GearTrainMessage gearTrain = new GearTrainMessage();
    /**
     * Holds the protocol number of an ActuatorMode, not the ActuatorMode itself.
     */
    public int mstopStrategy;

    public final boolean hasStrategy() {
        return (bitField & 0x1) != 0;
    }

    public final boolean hasDriveState() {
        return (bitField & 0x1000) != 0;
    }

    /**
     * Example: setStrategy(2) on an empty message leaves bitField at 0x1 and strategy at 2.
     */
    public final ActuatorSettings setStrategy(int value) {
        bitField |= 0x1;
        strategy = value;
        return this;
    }

    /**
     * Calling this only to read still marks the position gains present, so they are then written
     * and compared.
     */
    public final PidConfig mutablePositionGains() {
        bitField |= 0x2;
        return positionGains;
    }

    public final PidConfig mutableVelocityGains() {
        bitField |= 0x4;
        return velocityGains;
    }

    public final PidConfig mutableEffortGains() {
        bitField |= 0x8;
        return effortGains;
    }

    public final ActuatorSettings setSpringConstant(float value) {
        bitField |= 0x10;
        springConstant = value;
        return this;
    }

    // ---- the first generation's names

    public final PidConfig getPrimaryGains() {
        // Same object and same presence bit as mutablePositionGains.
        return mutablePositionGains();
    }

    public final PidConfig getSecondaryGains() {
        return mutableVelocityGains();
    }

    public final PidConfig getTertiaryGains() {
        return mutableEffortGains();
    }

    public final ActuatorSettings setControlStrategy(ControlStrategy value) {
        return setStrategy(value.getNumber());
    }

    /**
     * Bit 0x1000 is the thirteenth bit, because drive_state is the thirteenth field in the bit
     * order.
     */
    public final ActuatorSettings setDriveState(DriveState value) {
        bitField |= 0x1000;
        driveState = value.getNumber();
        return this;
    }

    public final ActuatorSettings setMode(ActuatorModeProto value) {
        bitField |= 0x20;
        mode = value.getNumber();
        return this;
    }

    /**
     * Drops the mode when it is the one given.
     */
    public final ActuatorSettings clearMode(ActuatorModeProto value) {
        // Only a present mode that matches is dropped; with mode 3 set, clearMode with a value
        // numbered 5 changes nothing.
        if ((bitField & 0x20) != 0 && mode == value.getNumber()) {
            bitField &= ~0x20;
            mode = 0;
        }
        return this;
    }

    /**
     * Reads like a getter, but every call sets bit 0x40.
     */
    public final ReadingMessage targetPosition() {
        bitField |= 0x40;
        return targetPosition;
    }

    public final ReadingMessage targetVelocity() {
        bitField |= 0x80;
        return targetVelocity;
    }

    public final ActuatorSettings setPwm(float value) {
        bitField |= 0x100;
        pwm = value;
        return this;
    }

    /**
     * Kp, Ki and Kd all write into the position gains, so each sets bit 0x2.
     */
    public final ActuatorSettings setKp(float value) {
        mutablePositionGains().setProportionalGain(value);
        return this;
    }

    public final ActuatorSettings setKi(float value) {
        mutablePositionGains().setIntegralGain(value);
        return this;
    }

    public final ActuatorSettings setKd(float value) {
        mutablePositionGains().setDerivativeGain(value);
        return this;
    }

    public final OptionalValue positionLimit() {
        bitField |= 0x200;
        return positionLimit;
    }

    public final OptionalValue effortLimit() {
        bitField |= 0x400;
        return effortLimit;
    }

    public final OptionalValue velocityLimit() {
        bitField |= 0x800;
        return velocityLimit;
    }

    public final boolean hasGearTrain() {
        return (bitField & 0x2000) != 0;
    }

    /**
     * Returns the gear train and marks it present; hasGearTrain only tests the bit.
     */
    public final GearTrainMessage getMutableGearTrain() {
        bitField |= 0x2000;
        return gearTrain;
    }

    public final ActuatorSettings setMstopStrategy(ActuatorMode mode) {
        bitField |= 0x4000;
        // The mode goes through toProtocol, so mstopStrategy keeps the protocol number.
        mstopStrategy = mode.toProtocol().getNumber();
        return this;
    }

    /**
     * Replaces rather than combines. bitField and every plain field are taken from other, and the
     * nested ones go through their own mergeFrom. Example: a message holding only strategy (0x1),
     * merged with one holding only position gains (0x2), ends with bitField 0x2, so strategy is no
     * longer present. When both bitFields are 0, only cachedSize is copied.
     */
    public final ActuatorSettings mergeFrom(ActuatorSettings other) {
        cachedSize = other.cachedSize;
        if ((bitField | other.bitField) != 0) {
            bitField = other.bitField;
            strategy = other.strategy;
            positionGains.mergeFrom(other.positionGains);
            velocityGains.mergeFrom(other.velocityGains);
            effortGains.mergeFrom(other.effortGains);
            springConstant = other.springConstant;
            mode = other.mode;
            targetPosition.mergeFrom(other.targetPosition);
            targetVelocity.mergeFrom(other.targetVelocity);
            pwm = other.pwm;
            positionLimit.mergeFrom(other.positionLimit);
            effortLimit.mergeFrom(other.effortLimit);
            velocityLimit.mergeFrom(other.velocityLimit);
            driveState = other.driveState;
            gearTrain.mergeFrom(other.gearTrain);
            mstopStrategy = other.mstopStrategy;
        }
        return this;
    }

    @Override
    public final ActuatorSettings mergeFrom(AbstractMessage other) {
        // An argument of another message type fails the cast with ClassCastException.
        return mergeFrom((ActuatorSettings) other);
    }

    /**
     * Clears the fields and the gains within.
     */
    public final ActuatorSettings clearDeep() {
        // Same as clear(), which also clears every nested message.
        return clear();
    }

    /**
     * Drops presence only; the values stay behind unused.
     */
    public final ActuatorSettings clearShallowFields() {
        // The values stay in the fields, but with the bits at 0 nothing reads them, so equals,
        // sizing and writing all treat the message as empty.
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    @Override
    public final ActuatorSettings clear() {
        // cachedSize goes to -1 along with the bits, so no earlier size is kept.
        cachedSize = -1;
        bitField = 0;
        strategy = 0;
        positionGains.clear();
        velocityGains.clear();
        effortGains.clear();
        springConstant = Float.NaN;
        mode = 0;
        targetPosition.clear();
        targetVelocity.clear();
        pwm = Float.NaN;
        positionLimit.clear();
        effortLimit.clear();
        velocityLimit.clear();
        driveState = 0;
        gearTrain.clear();
        mstopStrategy = 0;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActuatorSettings)) return false;
        ActuatorSettings other = (ActuatorSettings) o;
        // The presence bits must match exactly, and a field's value is compared only when its bit
        // is set, so values left behind cleared bits never affect equality. Gear trains are
        // compared by their serialized bytes.
        return bitField == other.bitField
                && ((bitField & 0x1) == 0 || strategy == other.strategy)
                && ((bitField & 0x2) == 0 || positionGains.equals(other.positionGains))
                && ((bitField & 0x4) == 0 || velocityGains.equals(other.velocityGains))
                && ((bitField & 0x8) == 0 || effortGains.equals(other.effortGains))
                && ((bitField & 0x10) == 0 || Strings.isEqual(springConstant, other.springConstant))
                && ((bitField & 0x20) == 0 || mode == other.mode)
                && ((bitField & 0x40) == 0 || targetPosition.equals(other.targetPosition))
                && ((bitField & 0x80) == 0 || targetVelocity.equals(other.targetVelocity))
                && ((bitField & 0x100) == 0 || Strings.isEqual(pwm, other.pwm))
                && ((bitField & 0x200) == 0 || positionLimit.equals(other.positionLimit))
                && ((bitField & 0x400) == 0 || effortLimit.equals(other.effortLimit))
                && ((bitField & 0x800) == 0 || velocityLimit.equals(other.velocityLimit))
                && ((bitField & 0x1000) == 0 || driveState == other.driveState)
                && ((bitField & 0x2000) == 0 || java.util.Arrays.equals(gearTrain.toByteArray(), other.gearTrain.toByteArray()))
                && ((bitField & 0x4000) == 0 || mstopStrategy == other.mstopStrategy);
    }

    @Override
    public final int hashCode() {
        // Uses only bitField and strategy; for example, bitField 0x1 with strategy 2 gives 33.
        return bitField * 31 + strategy;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        // Fields are written in field-number order. Each tag is the field number shifted left
        // three bits and ORed with the wire type: 0 for varint, 2 for length-delimited and 5 for
        // fixed 32-bit.
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeInt32NoTag(strategy);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 26); // 3 << 3 | 2
            output.writeMessageNoTag(positionGains);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 34); // 4 << 3 | 2
            output.writeMessageNoTag(velocityGains);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 42); // 5 << 3 | 2
            output.writeMessageNoTag(effortGains);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 53); // 6 << 3 | 5
            output.writeFloatNoTag(springConstant);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 80); // 10 << 3 | 0
            output.writeInt32NoTag(mode);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 90); // 11 << 3 | 2
            output.writeMessageNoTag(targetPosition);
        }
        if ((bitField & 0x80) != 0) {
            output.writeRawByte((byte) 98); // 12 << 3 | 2
            output.writeMessageNoTag(targetVelocity);
        }
        if ((bitField & 0x100) != 0) {
            output.writeRawByte((byte) 109); // 13 << 3 | 5
            output.writeFloatNoTag(pwm);
        }
        if ((bitField & 0x200) != 0) {
            // From field 16 on the tag is above 127 and takes two varint bytes, so
            // writeRawVarint32 is used here; 138 goes out as two bytes.
            output.writeRawVarint32(138); // 17 << 3 | 2
            output.writeMessageNoTag(positionLimit);
        }
        if ((bitField & 0x400) != 0) {
            output.writeRawVarint32(146); // 18 << 3 | 2
            output.writeMessageNoTag(effortLimit);
        }
        if ((bitField & 0x800) != 0) {
            output.writeRawVarint32(154); // 19 << 3 | 2
            output.writeMessageNoTag(velocityLimit);
        }
        if ((bitField & 0x1000) != 0) {
            output.writeRawVarint32(160); // 20 << 3 | 0
            output.writeInt32NoTag(driveState);
        }
        if ((bitField & 0x2000) != 0) {
            output.writeRawVarint32(242); // 30 << 3 | 2
            output.writeMessageNoTag(gearTrain);
        }
        if ((bitField & 0x4000) != 0) {
            output.writeRawVarint32(248); // 31 << 3 | 0
            output.writeInt32NoTag(mstopStrategy);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        // Each term is the tag size plus the payload size, so the fields and tag widths here must
        // match writeTo exactly.
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(strategy);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(positionGains);
        if ((bitField & 0x4) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(velocityGains);
        if ((bitField & 0x8) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(effortGains);
        // A float is one tag byte plus four fixed bytes.
        if ((bitField & 0x10) != 0) size += 5;
        if ((bitField & 0x20) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(mode);
        if ((bitField & 0x40) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(targetPosition);
        if ((bitField & 0x80) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(targetVelocity);
        if ((bitField & 0x100) != 0) size += 5;
        // Fields 17 and up add 2 for their two-byte varint tags.
        if ((bitField & 0x200) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(positionLimit);
        if ((bitField & 0x400) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(effortLimit);
        if ((bitField & 0x800) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(velocityLimit);
        if ((bitField & 0x1000) != 0) size += 2 + CodedOutput.computeInt32SizeNoTag(driveState);
        if ((bitField & 0x2000) != 0) size += 2 + CodedOutput.computeMessageSizeNoTag(gearTrain);
        if ((bitField & 0x4000) != 0) size += 2 + CodedOutput.computeInt32SizeNoTag(mstopStrategy);
        // The total is also kept in cachedSize.
        return cachedSize = size;
    }

    @Override
    public final ActuatorSettings mergeFrom(CodedInput input) throws IOException {
        // Reads tag after tag until tag 0, which ends the message.
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // The setters and mutable accessors set each field's presence bit as it is
                    // read.
                    setStrategy(input.readInt32());
                    break;
                case 26:
                    // The bit is set first, then the bytes are read into the existing nested
                    // object.
                    input.readMessage(mutablePositionGains());
                    break;
                case 34:
                    input.readMessage(mutableVelocityGains());
                    break;
                case 42:
                    input.readMessage(mutableEffortGains());
                    break;
                case 53:
                    setSpringConstant(input.readFloat());
                    break;
                case 80:
                    // The bit is set by hand because setMode takes an ActuatorModeProto, not the
                    // raw int read here; drive state and mstop strategy are handled the same way.
                    bitField |= 0x20;
                    mode = input.readInt32();
                    break;
                case 90:
                    input.readMessage(targetPosition());
                    break;
                case 98:
                    input.readMessage(targetVelocity());
                    break;
                case 109:
                    setPwm(input.readFloat());
                    break;
                case 138:
                    input.readMessage(positionLimit());
                    break;
                case 146:
                    input.readMessage(effortLimit());
                    break;
                case 154:
                    input.readMessage(velocityLimit());
                    break;
                case 160:
                    bitField |= 0x1000;
                    driveState = input.readInt32();
                    break;
                case 242:
                    input.readMessage(getMutableGearTrain());
                    break;
                case 248:
                    bitField |= 0x4000;
                    mstopStrategy = input.readInt32();
                    break;
                default:
                    // Unknown tags are skipped; when skipField returns false, parsing stops and
                    // returns this.
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        // Present fields go out in the same order as in the binary form.
        output.beginObject();
        if ((bitField & 0x1) != 0) output.writeInt32(Keys.strategy, strategy);
        if ((bitField & 0x2) != 0) output.writeMessage(Keys.positionGains, positionGains);
        if ((bitField & 0x4) != 0) output.writeMessage(Keys.velocityGains, velocityGains);
        // The effort gains are written under the torque gains key.
        if ((bitField & 0x8) != 0) output.writeMessage(Keys.torqueGains, effortGains);
        if ((bitField & 0x10) != 0) output.writeFloat(Keys.springConstant, springConstant);
        if ((bitField & 0x20) != 0) output.writeInt32(Keys.mode, mode);
        if ((bitField & 0x40) != 0) output.writeMessage(Keys.targetPosition, targetPosition);
        if ((bitField & 0x80) != 0) output.writeMessage(Keys.targetVelocity, targetVelocity);
        if ((bitField & 0x100) != 0) output.writeFloat(Keys.pwm, pwm);
        if ((bitField & 0x200) != 0) output.writeMessage(Keys.positionLimit, positionLimit);
        if ((bitField & 0x400) != 0) output.writeMessage(Keys.effortLimit, effortLimit);
        if ((bitField & 0x800) != 0) output.writeMessage(Keys.velocityLimit, velocityLimit);
        if ((bitField & 0x1000) != 0) output.writeInt32(Keys.driveState, driveState);
        if ((bitField & 0x2000) != 0) output.writeMessage(Keys.gearTrain, gearTrain);
        if ((bitField & 0x4000) != 0) output.writeInt32(Keys.mstopStrategy, mstopStrategy);
        output.endObject();
    }

    /**
     * Each key holds a camel-case name and, for names of more than one word, a snake-case alias as
     * well.
     */
    private static final class Keys {
        static final FieldKey strategy = FieldKey.of("strategy");
        static final FieldKey positionGains = FieldKey.ofAliases("positionGains", "position_gains");
        static final FieldKey velocityGains = FieldKey.ofAliases("velocityGains", "velocity_gains");
        static final FieldKey torqueGains = FieldKey.ofAliases("torqueGains", "torque_gains");
        static final FieldKey springConstant = FieldKey.ofAliases("springConstant", "spring_constant");
        static final FieldKey mode = FieldKey.of("mode");
        static final FieldKey targetPosition = FieldKey.ofAliases("targetPosition", "target_position");
        static final FieldKey targetVelocity = FieldKey.ofAliases("targetVelocity", "target_velocity");
        static final FieldKey pwm = FieldKey.of("pwm");
        static final FieldKey positionLimit = FieldKey.ofAliases("positionLimit", "position_limit");
        static final FieldKey effortLimit = FieldKey.ofAliases("effortLimit", "effort_limit");
        static final FieldKey velocityLimit = FieldKey.ofAliases("velocityLimit", "velocity_limit");
        static final FieldKey driveState = FieldKey.ofAliases("driveState", "drive_state");
        static final FieldKey gearTrain = FieldKey.ofAliases("gearTrain", "gear_train");
        static final FieldKey mstopStrategy = FieldKey.ofAliases("mstopStrategy", "mstop_strategy");
    }

    @Override
    public final AbstractMessage cloneMessage() {
        // The copy is made by mergeFrom, so its presence bits, cachedSize and nested contents come
        // from this message.
        return new ActuatorSettings().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        // Returns the cloneMessage result instead of calling Object.clone.
        return cloneMessage();
    }

}
