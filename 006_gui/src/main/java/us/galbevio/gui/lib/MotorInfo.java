package us.galbevio.gui.lib;

/**
 * The motor a module reports; null where it reports nothing.
 */
public interface MotorInfo {

    Integer getPolePairs();

    Double getSpeedConstant();

    Double getTorqueConstant();

    Double getMaxMotorSpeed();

    Double getWindingResistance();

    Double getWindingInductance();

    Double getMaxWindingCurrent();

    Double getMaxWindingTemperature();

    Double getTorqueTempConstant();

    Double getVelocityTempConstant();

    Double getRotorInertia();

}
