/*
 * Groups the motor, thermal model, controller, encoders, board, board calibration and gear train
 * sections under one motor_driver XML element, and moves them to and from a HebiMessage or a
 * MotorDriverInfo. Each section is converted by its own type's toProtocol, fromProtocol or
 * fromInfo. A null section means absent: toProtocol skips it, and fromProtocol leaves it null when
 * the message lacks it. Six sections sit under the message's motor driver settings, while the gear
 * train sits under the actuator settings.
 */
package us.galbevio.gui.lib;

import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The empty propOrder lets the child elements appear in any order, and NONE binds only these
 * annotated fields, not the Lombok accessors.
 */
@XmlRootElement(name = "motor_driver")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@AllArgsConstructor
@NoArgsConstructor
@Data
public class MotorDriverXml {

    // Each field is one optional child element, and JAXB leaves out a null one when writing.
    @XmlElement(name = "motor")
    MotorXml motor;
    @XmlElement(name = "thermal_model")
    ThermalModel thermalModel;
    @XmlElement(name = "controller")
    ControllerXml controller;
    @XmlElement(name = "encoders")
    EncodersXml encoders;
    @XmlElement(name = "board")
    BoardXml board;
    @XmlElement(name = "board_calibration")
    BoardCalibrationXml boardCalibration;
    @XmlElement(name = "gear_train")
    GearTrainXml gearTrain;

    // Writes into the given message in place and returns that same object. Null sections are
    // skipped, so those parts of the message keep whatever they already held.
    public HebiMessage toProtocol(final HebiMessage message) {
        final MotorDriverSettings fields = message.mutableDeviceConfig().getMutableMotorDriver();

        if (motor != null) {
            motor.toProtocol(fields.getMutableMotor());
        }

        if (thermalModel != null) {
            thermalModel.toProtocol(fields.getMutableThermalModel());
        }

        if (controller != null) {
            controller.toProtocol(fields.getMutableController());
        }

        if (encoders != null) {
            encoders.toProtocol(fields.getMutableEncoders());
        }

        if (board != null) {
            board.toProtocol(fields.getMutableBoard());
        }

        if (boardCalibration != null) {
            boardCalibration.toProtocol(fields.getMutableBoardCalibration());
        }

        // the gear train is stored outside of the motor driver fields
        if (gearTrain != null) {
            gearTrain.toProtocol(message.mutableDeviceConfig().mutableActuator().getMutableGearTrain());
        }

        return message;
    }

    // Reads the motor driver and actuator settings directly from the message's device config
    // before any section is checked.
    public static MotorDriverXml fromProtocol(final HebiMessage message) {
        final MotorDriverSettings fields = message.deviceConfig.motorDriver;
        final ActuatorSettings gearTrainFields = message.deviceConfig.actuator;

        // Each block below wraps a present section in an Optional, converts it and stores it. The
        // explicit type on Optional.empty gives both branches one Optional type, so map can
        // resolve the converter. For example, a message with only a board gives an object whose
        // other six fields are null.
        final MotorDriverXmlBuilder builder = builder();

        (fields.hasMotor() ? Optional.of(fields.motor) : Optional.<MotorSpec>empty())
                .map(MotorXml::fromProtocol)
                .ifPresent(builder::setMotor);

        (fields.hasThermalModel() ? Optional.of(fields.thermalModel) : Optional.<ProtocolMessage>empty())
                .map(ThermalModel::fromProtocol)
                .ifPresent(builder::setThermalModel);

        (fields.hasController() ? Optional.of(fields.controller) : Optional.<ControllerProto>empty())
                .map(ControllerXml::fromProtocol)
                .ifPresent(builder::setController);

        (fields.hasEncoders() ? Optional.of(fields.encoders) : Optional.<EncodersMessage>empty())
                .map(EncodersXml::fromProtocol)
                .ifPresent(builder::setEncoders);

        (fields.hasBoard() ? Optional.of(fields.board) : Optional.<MotorDriverProtocol>empty())
                .map(BoardXml::fromProtocol)
                .ifPresent(builder::setBoard);

        (fields.hasBoardCalibration() ? Optional.of(fields.boardCalibration) : Optional.<CalibrationMessage>empty())
                .map(BoardCalibrationXml::fromProtocol)
                .ifPresent(builder::setBoardCalibration);

        (gearTrainFields.hasGearTrain() ? Optional.of(gearTrainFields.gearTrain) : Optional.<GearTrainMessage>empty())
                .map(GearTrainXml::fromProtocol)
                .ifPresent(builder::setGearTrain);

        return builder.build();
    }

    // Unlike fromProtocol, this method converts and sets every section with no presence check. How
    // a missing part is handled depends on each info getter and on the sub-type fromInfo.
    public static MotorDriverXml fromInfo(final MotorDriverInfo info) {

        final MotorDriverXmlBuilder builder = builder();

        builder.setMotor(MotorXml.fromInfo(info.getMotor()));
        builder.setThermalModel(ThermalModel.fromInfo(info.getThermalModel()));
        builder.setController(ControllerXml.fromInfo(info.getController()));
        builder.setEncoders(EncodersXml.fromInfo(info.getEncoders()));
        builder.setBoard(BoardXml.fromInfo(info.getBoard()));
        builder.setBoardCalibration(BoardCalibrationXml.fromInfo(info.getBoardCalibration()));
        builder.setGearTrain(GearTrainXml.fromInfo(info.getGearTrain()));

        return builder.build();
    }

    public static MotorDriverXmlBuilder builder() {
        return new MotorDriverXmlBuilder();
    }

    // Because this method is written by hand, Lombok does not generate one, so a new section must
    // be added to this string as well.
    @Override
    public String toString() {
        return "MotorDriverFormat.MotorDriverXml(motor=" + getMotor() + ", thermalModel=" + getThermalModel() + ", controller=" + getController() + ", encoders=" + getEncoders() + ", board=" + getBoard() + ", boardCalibration=" + getBoardCalibration() + ", gearTrain=" + getGearTrain() + ")";
    }

}
