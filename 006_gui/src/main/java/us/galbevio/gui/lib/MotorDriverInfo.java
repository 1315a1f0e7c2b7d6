package us.galbevio.gui.lib;

/**
 * The motor driver settings a module reports, by section.
 */
public interface MotorDriverInfo {

    MotorInfo getMotor();

    ThermalModelInfo getThermalModel();

    ControllerInfo getController();

    EncoderInfo getEncoders();

    BoardInfo getBoard();

    BoardCalibrationInfo getBoardCalibration();

    GearTrainInfo getGearTrain();

}
