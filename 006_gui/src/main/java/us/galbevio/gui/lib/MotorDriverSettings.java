package us.galbevio.gui.lib;

import java.io.IOException;

/**
 * Motor driver part of the settings. Fields: motor = 1, thermal_model = 2, controller = 3,
 * encoders = 4, board = 5, board_calibration = 6. Presence bits in that order from 0x1.
 */
public final class MotorDriverSettings extends AbstractMessage implements Cloneable {

    MotorDriverSettings() {
    }

    public final MotorSpec motor = new MotorSpec();
    public final ProtocolMessage thermalModel = new ProtocolMessage();
    public final ControllerProto controller = new ControllerProto();
    public final EncodersMessage encoders = new EncodersMessage();
    public final MotorDriverProtocol board = new MotorDriverProtocol();
    public final CalibrationMessage boardCalibration = new CalibrationMessage();

    public final boolean hasMotor() {
        return (bitField & 0x1) != 0;
    }

    public final MotorSpec getMutableMotor() {
        bitField |= 0x1;
        return motor;
    }

    public final boolean hasThermalModel() {
        return (bitField & 0x2) != 0;
    }

    public final ProtocolMessage getMutableThermalModel() {
        bitField |= 0x2;
        return thermalModel;
    }

    public final boolean hasController() {
        return (bitField & 0x4) != 0;
    }

    public final ControllerProto getMutableController() {
        bitField |= 0x4;
        return controller;
    }

    public final boolean hasEncoders() {
        return (bitField & 0x8) != 0;
    }

    public final EncodersMessage getMutableEncoders() {
        bitField |= 0x8;
        return encoders;
    }

    public final boolean hasBoard() {
        return (bitField & 0x10) != 0;
    }

    public final MotorDriverProtocol getMutableBoard() {
        bitField |= 0x10;
        return board;
    }

    public final boolean hasBoardCalibration() {
        return (bitField & 0x20) != 0;
    }

    public final CalibrationMessage getMutableBoardCalibration() {
        bitField |= 0x20;
        return boardCalibration;
    }

    public final MotorDriverSettings mergeFrom(MotorDriverSettings other) {
        cachedSize = other.cachedSize;
        bitField = other.bitField;
        motor.mergeFrom(other.motor);
        thermalModel.mergeFrom(other.thermalModel);
        controller.mergeFrom(other.controller);
        encoders.mergeFrom(other.encoders);
        board.mergeFrom(other.board);
        boardCalibration.mergeFrom(other.boardCalibration);
        return this;
    }

    @Override
    public final MotorDriverSettings mergeFrom(AbstractMessage other) {
        return mergeFrom((MotorDriverSettings) other);
    }

    @Override
    public final MotorDriverSettings clear() {
        cachedSize = -1;
        bitField = 0;
        motor.clear();
        thermalModel.clear();
        controller.clear();
        encoders.clear();
        board.clear();
        boardCalibration.clear();
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeRawByte((byte) 10); // 1 << 3 | 2
            output.writeMessageNoTag(motor);
        }
        if ((bitField & 0x2) != 0) {
            output.writeRawByte((byte) 18); // 2 << 3 | 2
            output.writeMessageNoTag(thermalModel);
        }
        if ((bitField & 0x4) != 0) {
            output.writeRawByte((byte) 26); // 3 << 3 | 2
            output.writeMessageNoTag(controller);
        }
        if ((bitField & 0x8) != 0) {
            output.writeRawByte((byte) 34); // 4 << 3 | 2
            output.writeMessageNoTag(encoders);
        }
        if ((bitField & 0x10) != 0) {
            output.writeRawByte((byte) 42); // 5 << 3 | 2
            output.writeMessageNoTag(board);
        }
        if ((bitField & 0x20) != 0) {
            output.writeRawByte((byte) 50); // 6 << 3 | 2
            output.writeMessageNoTag(boardCalibration);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if ((bitField & 0x1) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(motor);
        if ((bitField & 0x2) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(thermalModel);
        if ((bitField & 0x4) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(controller);
        if ((bitField & 0x8) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(encoders);
        if ((bitField & 0x10) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(board);
        if ((bitField & 0x20) != 0) size += 1 + CodedOutput.computeMessageSizeNoTag(boardCalibration);
        return cachedSize = size;
    }

    @Override
    public final MotorDriverSettings mergeFrom(CodedInput input) throws IOException {
        int tag = input.readTag();
        while (true) {
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    bitField |= 0x1;
                    input.readMessage(motor);
                    break;
                case 18:
                    bitField |= 0x2;
                    input.readMessage(thermalModel);
                    break;
                case 26:
                    bitField |= 0x4;
                    input.readMessage(controller);
                    break;
                case 34:
                    bitField |= 0x8;
                    input.readMessage(encoders);
                    break;
                case 42:
                    bitField |= 0x10;
                    input.readMessage(board);
                    break;
                case 50:
                    bitField |= 0x20;
                    input.readMessage(boardCalibration);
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
        if ((bitField & 0x1) != 0) output.writeMessage(Keys.motor, motor);
        if ((bitField & 0x2) != 0) output.writeMessage(Keys.thermalModel, thermalModel);
        if ((bitField & 0x4) != 0) output.writeMessage(Keys.controller, controller);
        if ((bitField & 0x8) != 0) output.writeMessage(Keys.encoders, encoders);
        if ((bitField & 0x10) != 0) output.writeMessage(Keys.board, board);
        if ((bitField & 0x20) != 0) output.writeMessage(Keys.boardCalibration, boardCalibration);
        output.endObject();
    }

    @Override
    public final AbstractMessage cloneMessage() {
        return new MotorDriverSettings().mergeFrom(this);
    }

    @Override
    public final Object clone() {
        return cloneMessage();
    }

    private static final class Keys {
        static final FieldKey motor = FieldKey.of("motor");
        static final FieldKey thermalModel = FieldKey.ofAliases("thermalModel", "thermal_model");
        static final FieldKey controller = FieldKey.of("controller");
        static final FieldKey encoders = FieldKey.of("encoders");
        static final FieldKey board = FieldKey.of("board");
        static final FieldKey boardCalibration = FieldKey.ofAliases("boardCalibration", "board_calibration");
    }

}
