package us.galbevio.gui.lib;

/**
 * The motor driver settings a module reports, by section.
 */
public interface MotorDriverInfo {

    MotorInfo getMotorInfo();

    ThermalModelInfo getThermalModelInfo();

    ControllerInfo getControllerInfo();

    EncoderInfo getEncoderInfo();

    BoardInfo getBoardInfo();

    BoardCalibrationInfo getBoardCalibrationInfo();

    GearTrainInfo getGearTrainInfo();

    default MotorInfo getMotor() {
        return getMotorInfo();
    }

    default ThermalModelInfo getThermalModel() {
        return getThermalModelInfo();
    }

    default ControllerInfo getController() {
        return getControllerInfo();
    }

    default EncoderInfo getEncoders() {
        return getEncoderInfo();
    }

    default BoardInfo getBoard() {
        return getBoardInfo();
    }

    default BoardCalibrationInfo getBoardCalibration() {
        return getBoardCalibrationInfo();
    }

    default GearTrainInfo getGearTrain() {
        return getGearTrainInfo();
    }

}
