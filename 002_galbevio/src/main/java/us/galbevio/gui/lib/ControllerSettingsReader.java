package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleGainFeedbackProperty values; the property class implements it.
 */
public interface ControllerSettingsReader {

    ControlStrategy2 getControlStrategy();

    boolean isEffortDOnError();

    double getEffortDOnErrorAsDouble();

    double getEffortDeadZone();

    double getEffortFeedForward();

    double getEffortIClamp();

    double getEffortKd();

    double getEffortKi();

    double getEffortKp();

    double getEffortMaxOutputValue();

    double getEffortMaxTargetValue();

    double getEffortMinOutputValue();

    double getEffortMinTargetValue();

    double getEffortOutputLowpassGain();

    double getEffortPunch();

    double getEffortTargetLowpassGain();

    OperatingMode getMotionStopStrategy();

    boolean isPositionDOnError();

    double getPositionDOnErrorAsDouble();

    double getPositionDeadZone();

    double getPositionFeedForward();

    double getPositionIClamp();

    double getPositionKd();

    double getPositionKi();

    double getPositionKp();

    double getPositionMaxOutputValue();

    double getPositionMaxTargetValue();

    double getPositionMinOutputValue();

    double getPositionMinTargetValue();

    double getPositionOutputLowpassGain();

    double getPositionPunch();

    double getPositionTargetLowpassGain();

    boolean isVelocityDOnError();

    double getVelocityDOnErrorAsDouble();

    double getVelocityDeadZone();

    double getVelocityFeedForward();

    double getVelocityIClamp();

    double getVelocityKd();

    double getVelocityKi();

    double getVelocityKp();

    double getVelocityMaxOutputValue();

    double getVelocityMaxTargetValue();

    double getVelocityMinOutputValue();

    double getVelocityMinTargetValue();

    double getVelocityOutputLowpassGain();

    double getVelocityPunch();

    double getVelocityTargetLowpassGain();


    // The names the gain tables and the group gains files read them by.

    default ControlStrategy2 getStrategy() {
        return getControlStrategy();
    }

    /**
     * The settings besides the strategy and the gains: the motion stop strategy.
     */
    default OperatingMode getParameters() {
        return getMotionStopStrategy();
    }

    default double getPositionMaxOutput() {
        return getPositionMaxOutputValue();
    }

    default double getPositionMaxTarget() {
        return getPositionMaxTargetValue();
    }

    default double getPositionMinOutput() {
        return getPositionMinOutputValue();
    }

    default double getPositionMinTarget() {
        return getPositionMinTargetValue();
    }

    default double getPositionOutputLowPass() {
        return getPositionOutputLowpassGain();
    }

    default double getPositionTargetLowPass() {
        return getPositionTargetLowpassGain();
    }

    default double getPositionDOnError() {
        return getPositionDOnErrorAsDouble();
    }

    default double getVelocityMaxOutput() {
        return getVelocityMaxOutputValue();
    }

    default double getVelocityMaxTarget() {
        return getVelocityMaxTargetValue();
    }

    default double getVelocityMinOutput() {
        return getVelocityMinOutputValue();
    }

    default double getVelocityMinTarget() {
        return getVelocityMinTargetValue();
    }

    default double getVelocityOutputLowPass() {
        return getVelocityOutputLowpassGain();
    }

    default double getVelocityTargetLowPass() {
        return getVelocityTargetLowpassGain();
    }

    default double getVelocityDOnError() {
        return getVelocityDOnErrorAsDouble();
    }

    default double getEffortMaxOutput() {
        return getEffortMaxOutputValue();
    }

    default double getEffortMaxTarget() {
        return getEffortMaxTargetValue();
    }

    default double getEffortMinOutput() {
        return getEffortMinOutputValue();
    }

    default double getEffortMinTarget() {
        return getEffortMinTargetValue();
    }

    default double getEffortOutputLowPass() {
        return getEffortOutputLowpassGain();
    }

    default double getEffortTargetLowPass() {
        return getEffortTargetLowpassGain();
    }

    default double getEffortDOnError() {
        return getEffortDOnErrorAsDouble();
    }

}
