/*
 * Holds one snapshot of motor driver feedback values as plain mutable fields and exposes them
 * read-only through the MotorDriverFeedback getters. The constructor calls reset, which sets every
 * double to NaN and every has-flag to false, so a new instance reads as nothing available.
 * copyFrom then overwrites all thirty fields from any other MotorDriverFeedback, and a holder can
 * be reused by alternating copyFrom and reset instead of allocating a new one. Lombok generates
 * equals, hashCode and toString over all the fields.
 */
package us.galbevio.gui.lib;

/**
 * Basic mutable implementation of a MotorDriverFeedback.
 * Default value should represent unavailable state
 */

@lombok.EqualsAndHashCode
@lombok.ToString
public final class SimpleMotorDriverFeedback implements MotorDriverFeedback {

    /**
     * Without this call the fields would keep the Java defaults of 0.0 and false, and those zeros
     * would read as real measurements rather than as unavailable.
     */
    public SimpleMotorDriverFeedback() {
        reset();
    }

    /**
     * Measured values like this one have no has-flag, so NaN is the only sign that no data
     * arrived; test for it with Double.isNaN, because NaN compares unequal even to itself.
     */
    @Override
    public final double getFocId() {
        return focId;
    }

    @Override
    public final double getFocIdCommand() {
        return focIdCommand;
    }

    /**
     * Each command value has a paired has-flag. After reset the flag is false and the value is
     * NaN, but copyFrom copies the two separately, so this class does not itself keep them
     * consistent.
     */
    @Override
    public final boolean hasFocIdCommand() {
        return hasFocIdCommand;
    }

    @Override
    public final double getFocIq() {
        return focIq;
    }

    @Override
    public final double getFocIqCommand() {
        return focIqCommand;
    }

    @Override
    public final boolean hasFocIqCommand() {
        return hasFocIqCommand;
    }

    @Override
    public final double getFocVd() {
        return focVd;
    }

    @Override
    public final double getFocVdCommand() {
        return focVdCommand;
    }

    @Override
    public final boolean hasFocVdCommand() {
        return hasFocVdCommand;
    }

    @Override
    public final double getFocVq() {
        return focVq;
    }

    @Override
    public final double getFocVqCommand() {
        return focVqCommand;
    }

    @Override
    public final boolean hasFocVqCommand() {
        return hasFocVqCommand;
    }

    /**
     * Hall state is held as a double with no has-flag, so like the measured values it reads NaN
     * when unavailable.
     */
    @Override
    public final double getHallState() {
        return hallState;
    }

    /**
     * The four inner command values follow the same pairing as the outer ones, each with its own
     * has-flag set independently by copyFrom.
     */
    @Override
    public final double getInnerFocIdCommand() {
        return innerFocIdCommand;
    }

    @Override
    public final boolean hasInnerFocIdCommand() {
        return hasInnerFocIdCommand;
    }

    @Override
    public final double getInnerFocIqCommand() {
        return innerFocIqCommand;
    }

    @Override
    public final boolean hasInnerFocIqCommand() {
        return hasInnerFocIqCommand;
    }

    @Override
    public final double getInnerFocVdCommand() {
        return innerFocVdCommand;
    }

    @Override
    public final boolean hasInnerFocVdCommand() {
        return hasInnerFocVdCommand;
    }

    @Override
    public final double getInnerFocVqCommand() {
        return innerFocVqCommand;
    }

    @Override
    public final boolean hasInnerFocVqCommand() {
        return hasInnerFocVqCommand;
    }

    /**
     * Phase values for A, B and C are stored independently, and nothing here checks any relation
     * between the three phases.
     */
    @Override
    public final double getPhaseCurrentA() {
        return phaseCurrentA;
    }

    @Override
    public final double getPhaseCurrentB() {
        return phaseCurrentB;
    }

    @Override
    public final double getPhaseCurrentC() {
        return phaseCurrentC;
    }

    @Override
    public final double getPhaseDutyCycleA() {
        return phaseDutyCycleA;
    }

    @Override
    public final double getPhaseDutyCycleB() {
        return phaseDutyCycleB;
    }

    @Override
    public final double getPhaseDutyCycleC() {
        return phaseDutyCycleC;
    }

    @Override
    public final double getPhaseVoltageA() {
        return phaseVoltageA;
    }

    @Override
    public final double getPhaseVoltageB() {
        return phaseVoltageB;
    }

    @Override
    public final double getPhaseVoltageC() {
        return phaseVoltageC;
    }

    /**
     * Copies all values from another MotorDriverFeedback
     * @param other containing data to copy
     */
    public final void copyFrom(MotorDriverFeedback other) {
        // Each field is read through an interface getter, so any implementation can be the source.
        // A null other throws NullPointerException here before any field changes. An exception
        // from a later getter leaves the earlier fields already overwritten. Passing this instance
        // copies every field onto itself and changes nothing.
        focId = other.getFocId();
        focIdCommand = other.getFocIdCommand();
        hasFocIdCommand = other.hasFocIdCommand();
        focIq = other.getFocIq();
        focIqCommand = other.getFocIqCommand();
        hasFocIqCommand = other.hasFocIqCommand();
        focVd = other.getFocVd();
        focVdCommand = other.getFocVdCommand();
        hasFocVdCommand = other.hasFocVdCommand();
        focVq = other.getFocVq();
        focVqCommand = other.getFocVqCommand();
        hasFocVqCommand = other.hasFocVqCommand();
        hallState = other.getHallState();
        innerFocIdCommand = other.getInnerFocIdCommand();
        hasInnerFocIdCommand = other.hasInnerFocIdCommand();
        innerFocIqCommand = other.getInnerFocIqCommand();
        hasInnerFocIqCommand = other.hasInnerFocIqCommand();
        innerFocVdCommand = other.getInnerFocVdCommand();
        hasInnerFocVdCommand = other.hasInnerFocVdCommand();
        innerFocVqCommand = other.getInnerFocVqCommand();
        hasInnerFocVqCommand = other.hasInnerFocVqCommand();
        phaseCurrentA = other.getPhaseCurrentA();
        phaseCurrentB = other.getPhaseCurrentB();
        phaseCurrentC = other.getPhaseCurrentC();
        phaseDutyCycleA = other.getPhaseDutyCycleA();
        phaseDutyCycleB = other.getPhaseDutyCycleB();
        phaseDutyCycleC = other.getPhaseDutyCycleC();
        phaseVoltageA = other.getPhaseVoltageA();
        phaseVoltageB = other.getPhaseVoltageB();
        phaseVoltageC = other.getPhaseVoltageC();
    }

    /**
     * Package-private, so only code in this package can clear a holder; it produces the same state
     * as the constructor. Example: after reset, hasFocIqCommand() returns false and
     * getFocIqCommand() returns NaN.
     */
    final void reset() {
        focId = Double.NaN;
        focIdCommand = Double.NaN;
        hasFocIdCommand = false;
        focIq = Double.NaN;
        focIqCommand = Double.NaN;
        hasFocIqCommand = false;
        focVd = Double.NaN;
        focVdCommand = Double.NaN;
        hasFocVdCommand = false;
        focVq = Double.NaN;
        focVqCommand = Double.NaN;
        hasFocVqCommand = false;
        hallState = Double.NaN;
        innerFocIdCommand = Double.NaN;
        hasInnerFocIdCommand = false;
        innerFocIqCommand = Double.NaN;
        hasInnerFocIqCommand = false;
        innerFocVdCommand = Double.NaN;
        hasInnerFocVdCommand = false;
        innerFocVqCommand = Double.NaN;
        hasInnerFocVqCommand = false;
        phaseCurrentA = Double.NaN;
        phaseCurrentB = Double.NaN;
        phaseCurrentC = Double.NaN;
        phaseDutyCycleA = Double.NaN;
        phaseDutyCycleB = Double.NaN;
        phaseDutyCycleC = Double.NaN;
        phaseVoltageA = Double.NaN;
        phaseVoltageB = Double.NaN;
        phaseVoltageC = Double.NaN;
    }

    /**
     * These fields have no initializers; the constructor's call to reset gives them their starting
     * values.
     */
    private double focId;
    private double focIdCommand;
    private boolean hasFocIdCommand;
    private double focIq;
    private double focIqCommand;
    private boolean hasFocIqCommand;
    private double focVd;
    private double focVdCommand;
    private boolean hasFocVdCommand;
    private double focVq;
    private double focVqCommand;
    private boolean hasFocVqCommand;
    private double hallState;
    private double innerFocIdCommand;
    private boolean hasInnerFocIdCommand;
    private double innerFocIqCommand;
    private boolean hasInnerFocIqCommand;
    private double innerFocVdCommand;
    private boolean hasInnerFocVdCommand;
    private double innerFocVqCommand;
    private boolean hasInnerFocVqCommand;
    private double phaseCurrentA;
    private double phaseCurrentB;
    private double phaseCurrentC;
    private double phaseDutyCycleA;
    private double phaseDutyCycleB;
    private double phaseDutyCycleC;
    private double phaseVoltageA;
    private double phaseVoltageB;
    private double phaseVoltageC;

}
