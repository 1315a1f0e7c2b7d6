/*
 * Groups a motor driver's configuration sections (motor, thermal model, controller, encoders,
 * board, board calibration and gear train) into one JAXB motor_driver element and converts it to
 * and from the protocol message and an info object. Each section is its own type with toProtocol,
 * fromProtocol and fromInfo methods, which this class calls one section at a time. Six sections
 * live under the device config's motor-driver settings, while the gear train lives under the
 * actuator settings, in both directions. Instances are assembled through MotorDriverBuilder.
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
 * Access type NONE binds only the annotated fields; the empty propOrder leaves the order of the
 * child elements unspecified.
 */
@AllArgsConstructor
@NoArgsConstructor
@XmlRootElement(name = "motor_driver")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.NONE)
@Data
public class MotorDriver {
    @XmlElement(name = "motor")
    MotorXml motor;
    @XmlElement(name = "thermal_model")
    ThermalModelXml thermalModel;
    @XmlElement(name = "controller")
    ControllerXml controller;
    @XmlElement(name = "encoders")
    EncodersXml encoders;
    @XmlElement(name = "board")
    Board board;
    @XmlElement(name = "board_calibration")
    BoardCalibration boardCalibration;
    @XmlElement(name = "gear_train")
    GearTrain gearTrain;

    // Writes into the passed message and returns that same instance; a null section is skipped, so
    // whatever the message already held for it is left as it was.
    public HebiMessage toProtocol(HebiMessage consoleLog) {
        final MotorDriverSettings motorDriver = consoleLog.mutableDeviceConfig().getMutableMotorDriver();
        if (motor != null) {
            motor.toProtocol(motorDriver.getMutableMotor());
        }
        if (thermalModel != null) {
            thermalModel.toProtocol(motorDriver.getMutableThermalModel());
        }
        if (controller != null) {
            controller.toProtocol(motorDriver.getMutableController());
        }
        if (encoders != null) {
            encoders.toProtocol(motorDriver.getMutableEncoders());
        }
        if (board != null) {
            board.toProtocol(motorDriver.getMutableBoard());
        }
        if (boardCalibration != null) {
            boardCalibration.toProtocol(motorDriver.getMutableBoardCalibration());
        }
        // The gear train goes to the actuator part of the device config, not to the motor-driver
        // settings used above.
        if (gearTrain != null) {
            gearTrain.toProtocol(consoleLog.mutableDeviceConfig().mutableActuator().getMutableGearTrain());
        }
        return consoleLog;
    }

    public static MotorDriver fromProtocol(HebiMessage consoleLog) {
        final MotorDriverSettings motorDriver = consoleLog.deviceConfig.motorDriver;
        final ActuatorSettings elementStyle = consoleLog.deviceConfig.actuator;
        // In the steps below a section is converted only when its has-flag is set; otherwise the
        // builder keeps null for it, which toProtocol later treats as a section to skip.
        final MotorDriverBuilder builder = builder();
        (motorDriver.hasMotor() ? Optional.of(motorDriver.motor) : Optional.<MotorSpec>empty()).map(MotorXml::fromProtocol).ifPresent(builder::setMotor);
        (motorDriver.hasThermalModel() ? Optional.of(motorDriver.thermalModel) : Optional.<ProtocolMessage>empty()).map(ThermalModelXml::fromProtocol).ifPresent(builder::setThermalModel);
        (motorDriver.hasController() ? Optional.of(motorDriver.controller) : Optional.<ControllerProto>empty()).map(ControllerXml::fromProtocol).ifPresent(builder::setController);
        (motorDriver.hasEncoders() ? Optional.of(motorDriver.encoders) : Optional.<EncodersMessage>empty()).map(EncodersXml::fromProtocol).ifPresent(builder::setEncoders);
        (motorDriver.hasBoard() ? Optional.of(motorDriver.board) : Optional.<MotorDriverProtocol>empty()).map(Board::fromProtocol).ifPresent(builder::setBoard);
        (motorDriver.hasBoardCalibration() ? Optional.of(motorDriver.boardCalibration) : Optional.<CalibrationMessage>empty()).map(BoardCalibration::fromProtocol).ifPresent(builder::setBoardCalibration);
        (elementStyle.hasGearTrain() ? Optional.of(elementStyle.gearTrain) : Optional.<GearTrainMessage>empty()).map(GearTrain::fromProtocol).ifPresent(builder::setGearTrain);
        return builder.build();
    }

    public static MotorDriver fromInfo(MotorDriverInfo motorDriverInfo) {
        final MotorDriverBuilder builder = builder();
        // Unlike fromProtocol, every section is converted with no presence check, each
        // sub-converter receiving whatever the info getter returns.
        builder.setMotor(MotorXml.fromInfo(motorDriverInfo.getMotor()));
        builder.setThermalModel(ThermalModelXml.fromInfo(motorDriverInfo.getThermalModel()));
        builder.setController(ControllerXml.fromInfo(motorDriverInfo.getController()));
        builder.setEncoders(EncodersXml.fromInfo(motorDriverInfo.getEncoders()));
        builder.setBoard(Board.fromInfo(motorDriverInfo.getBoard()));
        builder.setBoardCalibration(BoardCalibration.fromInfo(motorDriverInfo.getBoardCalibration()));
        builder.setGearTrain(GearTrain.fromInfo(motorDriverInfo.getGearTrain()));
        return builder.build();
    }

    public static MotorDriverBuilder builder() {
        return new MotorDriverBuilder();
    }

    // Replaces the toString Lombok would generate, listing the sections in field order through
    // their getters.
    @Override
    public String toString() {
        return "MotorDriverFormat.MotorDriverXml(motor=" + getMotor()
                + ", thermalModel=" + getThermalModel()
                + ", controller=" + getController()
                + ", encoders=" + getEncoders()
                + ", board=" + getBoard()
                + ", boardCalibration=" + getBoardCalibration()
                + ", gearTrain=" + getGearTrain() + ")";
    }
}
