package us.galbevio.gui.lib;

/**
 * The motor a module reports; NaN where it reports nothing.
 */
public interface MotorInfo {

    double getNumPolePairs();

    double getSpeedConstant();

    double getTorqueConstant();

    double getMaxMotorSpeed();

    double getWindingResistance();

    double getWindingInductance();

    double getMaxWindingCurrent();

    double getMaxWindingTemperature();

    double getTorqueTemperatureConstant();

    double getVelocityTemperatureConstant();

    double getRotorInertia();

    default Integer getPolePairs() {
        double pairs = getNumPolePairs();
        return Double.isNaN(pairs) ? null : (int) pairs;
    }

    default double getTorqueTempConstant() {
        return getTorqueTemperatureConstant();
    }

    default double getVelocityTempConstant() {
        return getVelocityTemperatureConstant();
    }

}
