package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Encoder inputs of the motor driver and which of them it uses. Fields: motor_encoder_port = 1,
 * output_encoder_port = 2, deflection_encoder_port = 3, torque_source = 4, hall_switches = 5,
 * encoder_a1 = 6, encoder_a2 = 7, encoder_b1 = 8, encoder_b2 = 9. Presence bits in that order from
 * 0x1.
 */
public final class EncodersMessage extends AbstractMessage implements Cloneable {

    EncodersMessage() {
    }

    public int motorEncoderPort;
    public int outputEncoderPort;
    public int deflectionEncoderPort;
    public int torqueSource;
    public final EncoderProto hallSwitches = new EncoderProto();
    public final EncoderProto encoderA1 = new EncoderProto();
    public final EncoderProto encoderA2 = new EncoderProto();
    public final EncoderProto encoderB1 = new EncoderProto();
    public final EncoderProto encoderB2 = new EncoderProto();

    public final boolean hasMotorEncoderPort() {
        return (bitField & 0x1) != 0;
    }

    public final EncodersMessage setMotorEncoderPort(EncoderPort value) {
        bitField |= 0x1;
        motorEncoderPort = value.getNumber();
        return this;
    }

    public final EncoderPort getMotorEncoderPort() {
        return EncoderPort.forNumber(motorEncoderPort);
    }

    public final boolean hasOutputEncoderPort() {
        return (bitField & 0x2) != 0;
    }

    public final EncodersMessage setOutputEncoderPort(EncoderPort value) {
        bitField |= 0x2;
        outputEncoderPort = value.getNumber();
        return this;
    }

    public final EncoderPort getOutputEncoderPort() {
        return EncoderPort.forNumber(outputEncoderPort);
    }

    public final boolean hasDeflectionEncoderPort() {
        return (bitField & 0x4) != 0;
    }

    public final EncodersMessage setDeflectionEncoderPort(EncoderPort value) {
        bitField |= 0x4;
        deflectionEncoderPort = value.getNumber();
        return this;
    }

    public final EncoderPort getDeflectionEncoderPort() {
        return EncoderPort.forNumber(deflectionEncoderPort);
    }

    public final boolean hasTorqueSource() {
        return (bitField & 0x8) != 0;
    }

    public final EncodersMessage setTorqueSource(TorqueSource value) {
        bitField |= 0x8;
        torqueSource = value.getNumber();
        return this;
    }

    public final TorqueSource getTorqueSource() {
        return TorqueSource.forNumber(torqueSource);
    }

    public final boolean hasHallSwitches() {
        return (bitField & 0x10) != 0;
    }

    public final EncoderProto mutableHallSwitches() {
        bitField |= 0x10;
        return hallSwitches;
    }

    public final boolean hasEncoderA1() {
        return (bitField & 0x20) != 0;
    }

    public final EncoderProto mutableEncoderA1() {
        bitField |= 0x20;
        return encoderA1;
    }

    public final boolean hasEncoderA2() {
        return (bitField & 0x40) != 0;
    }

    public final EncoderProto mutableEncoderA2() {
        bitField |= 0x40;
        return encoderA2;
    }

    public final boolean hasEncoderB1() {
        return (bitField & 0x80) != 0;
    }

    public final EncoderProto mutableEncoderB1() {
        bitField |= 0x80;
        return encoderB1;
    }

    public final boolean hasEncoderB2() {
        return (bitField & 0x100) != 0;
    }

    public final EncoderProto mutableEncoderB2() {
        bitField |= 0x100;
        return encoderB2;
    }

    public final EncodersMessage mergeFrom(EncodersMessage other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        motorEncoderPort = other.motorEncoderPort;
        outputEncoderPort = other.outputEncoderPort;
        deflectionEncoderPort = other.deflectionEncoderPort;
        torqueSource = other.torqueSource;
        hallSwitches.mergeFrom(other.hallSwitches);
        encoderA1.mergeFrom(other.encoderA1);
        encoderA2.mergeFrom(other.encoderA2);
        encoderB1.mergeFrom(other.encoderB1);
        encoderB2.mergeFrom(other.encoderB2);
        return this;
    }

    @Override
    public final EncodersMessage mergeFrom(AbstractMessage other) {
        return mergeFrom((EncodersMessage) other);
    }

    @Override
    public final EncodersMessage clear() {
        cachedSize = -1;
        bitField = 0;
        motorEncoderPort = 0;
        outputEncoderPort = 0;
        deflectionEncoderPort = 0;
        torqueSource = 0;
        hallSwitches.clear();
        encoderA1.clear();
        encoderA2.clear();
        encoderB1.clear();
        encoderB2.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 8); // 1 << 3 | 0
            output.writeEnumNoTag(motorEncoderPort);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 16); // 2 << 3 | 0
            output.writeEnumNoTag(outputEncoderPort);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 24); // 3 << 3 | 0
            output.writeEnumNoTag(deflectionEncoderPort);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 32); // 4 << 3 | 0
            output.writeEnumNoTag(torqueSource);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 42); // 5 << 3 | 2
            output.writeMessageNoTag(hallSwitches);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 50); // 6 << 3 | 2
            output.writeMessageNoTag(encoderA1);
        }
        if ((bitField & 0x40) != 0) {
            output.writeRawByte((byte) 58); // 7 << 3 | 2
            output.writeMessageNoTag(encoderA2);
        }
        if ((bitField & 0x80) != 0) {
            output.writeRawByte((byte) 66); // 8 << 3 | 2
            output.writeMessageNoTag(encoderB1);
        }
        if ((bitField & 0x100) != 0) {
            output.writeRawByte((byte) 74); // 9 << 3 | 2
            output.writeMessageNoTag(encoderB2);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(motorEncoderPort);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(outputEncoderPort);
        if ((bitField & 0x4) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(deflectionEncoderPort);
        if ((bitField & 0x8) != 0) size += 1 + CodedOutput.computeEnumSizeNoTag(torqueSource);
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(hallSwitches);
        if ((bitField & 0x20) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(encoderA1);
        if ((bitField & 0x40) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(encoderA2);
        if ((bitField & 0x80) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(encoderB1);
        if ((bitField & 0x100) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(encoderB2);
        return cachedSize = size;
    }

    @Override
    public final EncodersMessage mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    bitField |= 0x1;
                    motorEncoderPort = input.readEnum();
                    break;
                case 16:
                    bitField |= 0x2;
                    outputEncoderPort = input.readEnum();
                    break;
                case 24:
                    bitField |= 0x4;
                    deflectionEncoderPort = input.readEnum();
                    break;
                case 32:
                    bitField |= 0x8;
                    torqueSource = input.readEnum();
                    break;
                case 42:
                    bitField |= 0x10;
                    input.readMessage(hallSwitches);
                    break;
                case 50:
                    bitField |= 0x20;
                    input.readMessage(encoderA1);
                    break;
                case 58:
                    bitField |= 0x40;
                    input.readMessage(encoderA2);
                    break;
                case 66:
                    bitField |= 0x80;
                    input.readMessage(encoderB1);
                    break;
                case 74:
                    bitField |= 0x100;
                    input.readMessage(encoderB2);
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
        if ((bitField & 0x1) != 0) output.writeEnum(Keys.motorEncoderPort, motorEncoderPort, EncoderPort.LOOKUP);
        if ((bitField & 0x2) != 0) output.writeEnum(Keys.outputEncoderPort, outputEncoderPort, EncoderPort.LOOKUP);
        if ((bitField & 0x4) != 0) output.writeEnum(Keys.deflectionEncoderPort, deflectionEncoderPort, EncoderPort.LOOKUP);
        if ((bitField & 0x8) != 0) output.writeEnum(Keys.torqueSource, torqueSource, TorqueSource.LOOKUP);
        if ((bitField & 0x10) != 0) output.writeMessage(Keys.hallSwitches, hallSwitches);
        if ((bitField & 0x20) != 0) output.writeMessage(Keys.encoderA1, encoderA1);
        if ((bitField & 0x40) != 0) output.writeMessage(Keys.encoderA2, encoderA2);
        if ((bitField & 0x80) != 0) output.writeMessage(Keys.encoderB1, encoderB1);
        if ((bitField & 0x100) != 0) output.writeMessage(Keys.encoderB2, encoderB2);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new EncodersMessage().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey motorEncoderPort = FieldKey.ofAliases("motorEncoderPort", "motor_encoder_port");
        static final FieldKey outputEncoderPort = FieldKey.ofAliases("outputEncoderPort", "output_encoder_port");
        static final FieldKey deflectionEncoderPort = FieldKey.ofAliases("deflectionEncoderPort", "deflection_encoder_port");
        static final FieldKey torqueSource = FieldKey.ofAliases("torqueSource", "torque_source");
        static final FieldKey hallSwitches = FieldKey.ofAliases("hallSwitches", "hall_switches");
        static final FieldKey encoderA1 = FieldKey.ofAliases("encoderA1", "encoder_a1");
        static final FieldKey encoderA2 = FieldKey.ofAliases("encoderA2", "encoder_a2");
        static final FieldKey encoderB1 = FieldKey.ofAliases("encoderB1", "encoder_b1");
        static final FieldKey encoderB2 = FieldKey.ofAliases("encoderB2", "encoder_b2");
    }

}
