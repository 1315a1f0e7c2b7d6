/*
 * Narrows the inherited command message to the device-configuration sections used for motor-driver
 * commands, returning each through a chain of mutable getters. Every accessor except gearTrain
 * goes through motorDriver(), while gearTrain reaches into the actuator section instead.
 */
package us.galbevio.gui.views.scope.components;

import us.galbevio.gui.lib.CalibrationMessage;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.ControllerProto;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.EncoderProto;
import us.galbevio.gui.lib.EncodersMessage;
import us.galbevio.gui.lib.GearTrainMessage;
import us.galbevio.gui.lib.MotorDriverSettings;
import us.galbevio.gui.lib.MotorDriverProtocol;
import us.galbevio.gui.lib.MotorSpec;
import us.galbevio.gui.lib.ProtocolMessage;

/**
 * Typed accessors into the pending command message. Each call reads through message again instead of
 * caching the parts.
 */
public class MotorDriverCommand extends CommandBuilder {

    public MotorSpec motor() {
        return motorDriver().getMutableMotor();
    }

    public ProtocolMessage thermalModel() {
        return motorDriver().getMutableThermalModel();
    }

    public MotorDriverProtocol board() {
        return motorDriver().getMutableBoard();
    }

    public CalibrationMessage boardCalibration() {
        return motorDriver().getMutableBoardCalibration();
    }

    public EncodersMessage encoders() {
        return motorDriver().getMutableEncoders();
    }

    public GearTrainMessage gearTrain() {
        return message.mutableDeviceConfig().mutableActuator().getMutableGearTrain();
    }

    /**
     * Maps each of the five encoder ports to its own slot in the encoders message, with the hall
     * sensors under Halls. A port outside these cases returns null, which callers must handle.
     */
    public EncoderProto encoder(EncoderPort port) {
        switch (port) {
            case A1:
                return encoders().mutableEncoderA1();
            case A2:
                return encoders().mutableEncoderA2();
            case B1:
                return encoders().mutableEncoderB1();
            case B2:
                return encoders().mutableEncoderB2();
            case Halls:
                return encoders().mutableHallSwitches();
        }
        return null;
    }

    public ControllerProto controller() {
        return motorDriver().getMutableController();
    }

    /**
     * Shared root for the other accessors, so changing the path here moves all of them except
     * gearTrain.
     */
    public MotorDriverSettings motorDriver() {
        return message.mutableDeviceConfig().getMutableMotorDriver();
    }

}
