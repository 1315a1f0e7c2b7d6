/*
 * Stores motor parameters, namely limits, constants, inertia and winding values, as eleven doubles
 * behind the MotorInfo getters. The constructor calls reset so each value starts as NaN, meaning
 * unavailable, and copyFrom overwrites all eleven from another MotorInfo. No field has a has-flag,
 * so NaN alone marks a missing value.
 */
package us.galbevio.gui.lib;

/**
 * Basic mutable implementation of a MotorInfo.
 * Default value should represent unavailable state
 */

@lombok.EqualsAndHashCode
@lombok.ToString
public final class SimpleMotorInfo implements MotorInfo {

    public SimpleMotorInfo() {
        // Without reset the fields would default to 0.0, which would look like a real parameter
        // value.
        reset();
    }

    @Override
    public final double getMaxMotorSpeed() {
        return maxMotorSpeed;
    }

    @Override
    public final double getMaxWindingCurrent() {
        return maxWindingCurrent;
    }

    @Override
    public final double getMaxWindingTemperature() {
        return maxWindingTemperature;
    }

    /**
     * The pole pair count is stored and returned as a double, so it can be NaN, and it is neither
     * rounded nor checked here.
     */
    @Override
    public final double getNumPolePairs() {
        return numPolePairs;
    }

    @Override
    public final double getRotorInertia() {
        return rotorInertia;
    }

    @Override
    public final double getSpeedConstant() {
        return speedConstant;
    }

    @Override
    public final double getTorqueConstant() {
        return torqueConstant;
    }

    @Override
    public final double getTorqueTemperatureConstant() {
        return torqueTemperatureConstant;
    }

    @Override
    public final double getVelocityTemperatureConstant() {
        return velocityTemperatureConstant;
    }

    @Override
    public final double getWindingInductance() {
        return windingInductance;
    }

    @Override
    public final double getWindingResistance() {
        return windingResistance;
    }

    /**
     * Copies all values from another MotorInfo
     * @param other containing data to copy
     */
    public final void copyFrom(MotorInfo other) {
        // Values are copied as read, without range checks, so NaN in the source stays NaN here. A
        // null other throws NullPointerException before any field changes.
        maxMotorSpeed = other.getMaxMotorSpeed();
        maxWindingCurrent = other.getMaxWindingCurrent();
        maxWindingTemperature = other.getMaxWindingTemperature();
        numPolePairs = other.getNumPolePairs();
        rotorInertia = other.getRotorInertia();
        speedConstant = other.getSpeedConstant();
        torqueConstant = other.getTorqueConstant();
        torqueTemperatureConstant = other.getTorqueTemperatureConstant();
        velocityTemperatureConstant = other.getVelocityTemperatureConstant();
        windingInductance = other.getWindingInductance();
        windingResistance = other.getWindingResistance();
    }

    /**
     * Package-private; called by the constructor and by SimpleMotorDriverInfo.reset, which clears
     * the motor part of that aggregate.
     */
    final void reset() {
        maxMotorSpeed = Double.NaN;
        maxWindingCurrent = Double.NaN;
        maxWindingTemperature = Double.NaN;
        numPolePairs = Double.NaN;
        rotorInertia = Double.NaN;
        speedConstant = Double.NaN;
        torqueConstant = Double.NaN;
        torqueTemperatureConstant = Double.NaN;
        velocityTemperatureConstant = Double.NaN;
        windingInductance = Double.NaN;
        windingResistance = Double.NaN;
    }

    /**
     * Only reset and copyFrom write these fields, and Lombok's generated equals, hashCode and
     * toString cover all of them.
     */
    private double maxMotorSpeed;
    private double maxWindingCurrent;
    private double maxWindingTemperature;
    private double numPolePairs;
    private double rotorInertia;
    private double speedConstant;
    private double torqueConstant;
    private double torqueTemperatureConstant;
    private double velocityTemperatureConstant;
    private double windingInductance;
    private double windingResistance;

}
