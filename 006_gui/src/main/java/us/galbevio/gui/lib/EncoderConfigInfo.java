package us.galbevio.gui.lib;

/**
 * One encoder input a module reports; null where it reports nothing.
 */
public interface EncoderConfigInfo {

    MotorEncoderType getEncoderType();

    CalibrationType getCalibrationType();

    Direction getDirection();

    Boolean getAbsolute();

    Double getTicksPerRevolution();

    Double getPositionFilterSize();

    Double getVelocityFilterSize();

    Double getCalibrationOffset();

}
