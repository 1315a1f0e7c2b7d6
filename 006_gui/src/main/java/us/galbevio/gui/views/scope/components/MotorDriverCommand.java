package us.galbevio.gui.views.scope.components;

import us.galbevio.gui.lib.CalibrationMessage;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.ControllerProto;
import us.galbevio.gui.lib.EncoderPort;
import us.galbevio.gui.lib.EncoderProto;
import us.galbevio.gui.lib.EncodersProto;
import us.galbevio.gui.lib.GearTrainMessage;
import us.galbevio.gui.lib.MotorDriverMessage;
import us.galbevio.gui.lib.MotorDriverProtocol;
import us.galbevio.gui.lib.MotorProto;
import us.galbevio.gui.lib.ProtocolMessage;

/**
 * Typed accessors into the pending command message. Each call reads through msg again instead of
 * caching the parts.
 */
public class MotorDriverCommand extends CommandQueue {

    public MotorProto motor() {
        return motorDriver().getMotor();
    }

    public ProtocolMessage thermalModel() {
        return motorDriver().getThermalModel();
    }

    public MotorDriverProtocol board() {
        return motorDriver().getBoard();
    }

    public CalibrationMessage boardCalibration() {
        return motorDriver().getBoardCalibration();
    }

    public EncodersProto encoders() {
        return motorDriver().getEncoders();
    }

    /**
     * Unlike the other accessors, this one goes through the device's motor, not through the motor
     * driver.
     */
    public GearTrainMessage gearTrain() {
        return msg.getDevice().getMotor().getGearTrain();
    }

    public EncoderProto encoder(EncoderPort port) {
        switch (port) {
            case A1:
                return encoders().getEncoderA1();
            case A2:
                return encoders().getEncoderA2();
            case B1:
                return encoders().getEncoderB1();
            case B2:
                return encoders().getEncoderB2();
            case Halls:
                return encoders().getHalls();
        }
        // Reached only for an EncoderPort value not listed in the switch; the caller then gets
        // null.
        return null;
    }

    public ControllerProto controller() {
        return motorDriver().getController();
    }

    public MotorDriverMessage motorDriver() {
        return msg.getDevice().getMotorDriver();
    }

}
