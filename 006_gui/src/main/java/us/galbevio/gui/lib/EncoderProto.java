package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Configuration of one encoder input of the motor driver. Fields: encoder_type = 1,
 * calibration_type = 2, direction = 3, absolute = 4, ticks_per_revolution = 5,
 * position_filter_size = 6, velocity_filter_size = 7, calibration_offset = 8. Presence bits in
 * that order from 0x1.
 */
public final class EncoderProto extends AbstractMessage implements Cloneable {

    EncoderProto() {
    }

    public int encoderType;
    public int calibrationType;
    public int direction;
    public boolean absolute;
    public int ticksPerRevolution;
    public int positionFilterSize;
    public int velocityFilterSize;
    public float calibrationOffset = Float.NaN;

    public final boolean hasEncoderType() {
        return (bitField & 0x1) != 0;
    }

    public final EncoderProto setEncoderType(MotorEncoderType value) {
        bitField |= 0x1;
        encoderType = value.getNumber();
        return this;
    }

    public final MotorEncoderType getEncoderType() {
        return MotorEncoderType.forNumber(encoderType);
    }

    public final boolean hasCalibrationType() {
        return (bitField & 0x2) != 0;
    }

    public final EncoderProto setCalibrationType(CalibrationType value) {
        bitField |= 0x2;
        calibrationType = value.getNumber();
        return this;
    }

    public final CalibrationType getCalibrationType() {
        return CalibrationType.forNumber(calibrationType);
    }

    public final boolean hasDirection() {
        return (bitField & 0x4) != 0;
    }

    public final EncoderProto setDirection(Direction value) {
        bitField |= 0x4;
        direction = value.getNumber();
        return this;
    }

    public final Direction getDirection() {
        return Direction.forNumber(direction);
    }

    public final boolean hasAbsolute() {
        return (bitField & 0x8) != 0;
    }

    public final EncoderProto setAbsolute(boolean value) {
        bitField |= 0x8;
        absolute = value;
        return this;
    }

    public final boolean hasTicksPerRevolution() {
        return (bitField & 0x10) != 0;
    }

    public final EncoderProto setTicksPerRevolution(int value) {
        bitField |= 0x10;
        ticksPerRevolution = value;
        return this;
    }

    public final boolean hasPositionFilterSize() {
        return (bitField & 0x20) != 0;
    }

    public final EncoderProto setPositionFilterSize(int value) {
        bitField |= 0x20;
        positionFilterSize = value;
        return this;
    }

    public final boolean hasVelocityFilterSize() {
        return (bitField & 0x40) != 0;
    }

    public final EncoderProto setVelocityFilterSize(int value) {
        bitField |= 0x40;
        velocityFilterSize = value;
        return this;
    }

    public final boolean hasCalibrationOffset() {
        return (bitField & 0x80) != 0;
    }

    public final EncoderProto setCalibrationOffset(float value) {
        bitField |= 0x80;
        calibrationOffset = value;
        return this;
    }

    public final EncoderProto mergeFrom(EncoderProto other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        encoderType = other.encoderType;
        calibrationType = other.calibrationType;
        direction = other.direction;
        absolute = other.absolute;
        ticksPerRevolution = other.ticksPerRevolution;
        positionFilterSize = other.positionFilterSize;
        velocityFilterSize = other.velocityFilterSize;
        calibrationOffset = other.calibrationOffset;
        return this;
    }

    @Override
    public final EncoderProto mergeFrom(AbstractMessage other) {
        return mergeFrom((EncoderProto) other);
    }

    @Override
    public final EncoderProto clear() {
        cachedSize = -1;
        bitField = 0;
        encoderType = 0;
        calibrationType = 0;
        direction = 0;
        absolute = false;
        ticksPerRevolution = 0;
        positionFilterSize = 0;
        velocityFilterSize = 0;
        calibrationOffset = Float.NaN;
        return this;
    }

    /**
     * Unsets every field, leaving the values behind unused.
     */
    public final EncoderProto clearBits() {
        cachedSize = -1;
        bitField = 0;
        return this;
    }

    /**
     * Equal when the same fields are set with the same values; unset values are ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EncoderProto)) return false;
        EncoderProto other = (EncoderProto) o;
        return bitField == other.bitField
                && ((bitField & 0x1) == 0 || encoderType == other.encoderType)
                && ((bitField & 0x2) == 0 || calibrationType == other.calibrationType)
                && ((bitField & 0x4) == 0 || direction == other.direction)
                && ((bitField & 0x8) == 0 || absolute == other.absolute)
                && ((bitField & 0x10) == 0 || ticksPerRevolution == other.ticksPerRevolution)
                && ((bitField & 0x20) == 0 || positionFilterSize == other.positionFilterSize)
                && ((bitField & 0x40) == 0 || velocityFilterSize == other.velocityFilterSize)
                && ((bitField & 0x80) == 0 || Strings.isEqual(calibrationOffset, other.calibrationOffset));
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeEnumNoTag(encoderType);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 16); // 2 << 3 | 0
            output.writeEnumNoTag(calibrationType);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 24); // 3 << 3 | 0
            output.writeEnumNoTag(direction);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 32); // 4 << 3 | 0
            output.writeBoolNoTag(absolute);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 40); // 5 << 3 | 0
            output.writeInt32NoTag(ticksPerRevolution);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 48); // 6 << 3 | 0
            output.writeInt32NoTag(positionFilterSize);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 56); // 7 << 3 | 0
            output.writeInt32NoTag(velocityFilterSize);
        }
        if ((bitField & 0x80) != 0) {
            output.writeRawByte((byte) 69); // 8 << 3 | 5
            output.writeFloatNoTag(calibrationOffset);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(encoderType);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(calibrationType);
        if ((bitField & 0x4) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(direction);
        if ((bitField & 0x8) != 0) size += 2;
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(ticksPerRevolution);
        if ((bitField & 0x20) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(positionFilterSize);
        if ((bitField & 0x40) != 0) size += 1 + CodedOutput.computeInt32SizeNoTag(velocityFilterSize);
        if ((bitField & 0x80) != 0) size += 5;
        return cachedSize = size;
    }

    @Override
    public final EncoderProto mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    bitField |= 0x1;
                    encoderType = input.readEnum();
                    break;
                case 16:
                    bitField |= 0x2;
                    calibrationType = input.readEnum();
                    break;
                case 24:
                    bitField |= 0x4;
                    direction = input.readEnum();
                    break;
                case 32:
                    bitField |= 0x8;
                    absolute = input.readBool();
                    break;
                case 40:
                    bitField |= 0x10;
                    ticksPerRevolution = input.readInt32();
                    break;
                case 48:
                    bitField |= 0x20;
                    positionFilterSize = input.readInt32();
                    break;
                case 56:
                    bitField |= 0x40;
                    velocityFilterSize = input.readInt32();
                    break;
                case 69:
                    bitField |= 0x80;
                    calibrationOffset = input.readFloat();
                    break;
                default:
                    if (!input.skipField(tag)) return this;
                    break;
            }
            tag = input.readTag();
        }
    }

    @Override
    public final void writeTo(StructWriter output) throws IOException {
        output.beginObject();
        if ((bitField & 0x1) != 0) output.writeEnum(Keys.encoderType, encoderType, MotorEncoderType.LOOKUP);
        if ((bitField & 0x2) != 0) output.writeEnum(Keys.calibrationType, calibrationType, CalibrationType.LOOKUP);
        if ((bitField & 0x4) != 0) output.writeEnum(Keys.direction, direction, Direction.LOOKUP);
        if ((bitField & 0x8) != 0) output.writeBool(Keys.absolute, absolute);
        if ((bitField & 0x10) != 0) output.writeInt32(Keys.ticksPerRevolution, ticksPerRevolution);
        if ((bitField & 0x20) != 0) output.writeInt32(Keys.positionFilterSize, positionFilterSize);
        if ((bitField & 0x40) != 0) output.writeInt32(Keys.velocityFilterSize, velocityFilterSize);
        if ((bitField & 0x80) != 0) output.writeFloat(Keys.calibrationOffset, calibrationOffset);
        output.endObject();
    }

    /**
     * Reads the JSON form; unknown names, nulls and unknown enum names are skipped.
     */
    @Override
    public final EncoderProto mergeFrom(JsonReader input) throws IOException {
        if (!input.beginObject()) return this;
        while (!input.isAtEnd()) {
            input.readFieldHash();
            if (input.trySkipNull()) continue;
            if (input.isAtField(Keys.encoderType)) {
                EnumValue value = input.readEnum(MotorEncoderType.LOOKUP);
                if (value != null) { encoderType = value.getNumber(); bitField |= 0x1; }
            } else if (input.isAtField(Keys.calibrationType)) {
                EnumValue value = input.readEnum(CalibrationType.LOOKUP);
                if (value != null) { calibrationType = value.getNumber(); bitField |= 0x2; }
            } else if (input.isAtField(Keys.direction)) {
                EnumValue value = input.readEnum(Direction.LOOKUP);
                if (value != null) { direction = value.getNumber(); bitField |= 0x4; }
            } else if (input.isAtField(Keys.absolute)) {
                absolute = input.readBool();
                bitField |= 0x8;
            } else if (input.isAtField(Keys.ticksPerRevolution)) {
                ticksPerRevolution = input.readInt32();
                bitField |= 0x10;
            } else if (input.isAtField(Keys.positionFilterSize)) {
                positionFilterSize = input.readInt32();
                bitField |= 0x20;
            } else if (input.isAtField(Keys.velocityFilterSize)) {
                velocityFilterSize = input.readInt32();
                bitField |= 0x40;
            } else if (input.isAtField(Keys.calibrationOffset)) {
                calibrationOffset = input.readFloat();
                bitField |= 0x80;
            } else {
                input.skipUnknownField();
            }
        }
        input.endObject();
        return this;
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new EncoderProto().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey encoderType = FieldKey.ofAliases("encoderType", "encoder_type");
        static final FieldKey calibrationType = FieldKey.ofAliases("calibrationType", "calibration_type");
        static final FieldKey direction = FieldKey.of("direction");
        static final FieldKey absolute = FieldKey.of("absolute");
        static final FieldKey ticksPerRevolution = FieldKey.ofAliases("ticksPerRevolution", "ticks_per_revolution");
        static final FieldKey positionFilterSize = FieldKey.ofAliases("positionFilterSize", "position_filter_size");
        static final FieldKey velocityFilterSize = FieldKey.ofAliases("velocityFilterSize", "velocity_filter_size");
        static final FieldKey calibrationOffset = FieldKey.ofAliases("calibrationOffset", "calibration_offset");
    }

}
