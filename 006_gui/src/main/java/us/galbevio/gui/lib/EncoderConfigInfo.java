package us.galbevio.gui.lib;

/**
 * One encoder input a module reports; NaN or Unknown where it reports nothing.
 */
public interface EncoderConfigInfo {

    MotorEncoderType getType();

    CalibrationType getCalibrationType();

    Direction getDirection();

    InitializationType getInitializationType();

    double getTicksPerRevolution();

    double getPositionFilterSize();

    double getVelocityFilterSize();

    double getCalibrationOffset();

    default MotorEncoderType getEncoderType() {
        return getType();
    }

    /**
     * Absolute encoders are true, relative ones false; null when the module reports neither.
     */
    default Boolean getAbsolute() {
        InitializationType type = getInitializationType();
        return type == InitializationType.Absolute ? Boolean.TRUE
                : type == InitializationType.Relative ? Boolean.FALSE : null;
    }

}
