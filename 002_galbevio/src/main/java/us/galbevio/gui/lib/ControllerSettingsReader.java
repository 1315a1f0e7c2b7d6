package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleGainFeedbackProperty values; the property class implements it.
 */
public interface ControllerSettingsReader {

    ControlStrategy getControlStrategy();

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

}
