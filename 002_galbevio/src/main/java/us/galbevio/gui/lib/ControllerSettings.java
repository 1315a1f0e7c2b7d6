package us.galbevio.gui.lib;

/**
 * The gains, strategy and motion stop settings of a command under the names the 002 screens set
 * them by; the command builder's motion settings implement it. Gains go into the settings'
 * actuator part as floats; d-on-error is on for any value other than 0.
 */
public interface ControllerSettings extends ActuatorConfig {

    /**
     * The actuator part of the command's settings, marked as present.
     */
    ActuatorSettings getActuatorSettings();

    default ControllerSettings setStrategy(ControlStrategy2 strategy) {
        setControlStrategy(strategy);
        return this;
    }

    default ControllerSettings setParameters(OperatingMode motionStop) {
        setMotionStopStrategy(motionStop);
        return this;
    }

    default void setPositionKp(double value) {
        getActuatorSettings().getPrimaryGains().setProportionalGain((float) value);
    }

    default void setPositionKi(double value) {
        getActuatorSettings().getPrimaryGains().setIntegralGain((float) value);
    }

    default void setPositionKd(double value) {
        getActuatorSettings().getPrimaryGains().setDerivativeGain((float) value);
    }

    default void setPositionFeedForward(double value) {
        getActuatorSettings().getPrimaryGains().setFeedForward((float) value);
    }

    default void setPositionDeadZone(double value) {
        getActuatorSettings().getPrimaryGains().setDeadZone((float) value);
    }

    default void setPositionIClamp(double value) {
        getActuatorSettings().getPrimaryGains().setIClamp((float) value);
    }

    default void setPositionPunch(double value) {
        getActuatorSettings().getPrimaryGains().setPunch((float) value);
    }

    default void setPositionMinTarget(double value) {
        getActuatorSettings().getPrimaryGains().setMinTargetValue((float) value);
    }

    default void setPositionMaxTarget(double value) {
        getActuatorSettings().getPrimaryGains().setMaxTargetValue((float) value);
    }

    default void setPositionTargetLowPass(double value) {
        getActuatorSettings().getPrimaryGains().setTargetLowpassGain((float) value);
    }

    default void setPositionMinOutput(double value) {
        getActuatorSettings().getPrimaryGains().setMinOutputValue((float) value);
    }

    default void setPositionMaxOutput(double value) {
        getActuatorSettings().getPrimaryGains().setMaxOutputValue((float) value);
    }

    default void setPositionOutputLowPass(double value) {
        getActuatorSettings().getPrimaryGains().setOutputLowpassGain((float) value);
    }

    default void setPositionDOnError(double value) {
        getActuatorSettings().getPrimaryGains().setDOnError(value != 0);
    }

    default void setVelocityKp(double value) {
        getActuatorSettings().getSecondaryGains().setProportionalGain((float) value);
    }

    default void setVelocityKi(double value) {
        getActuatorSettings().getSecondaryGains().setIntegralGain((float) value);
    }

    default void setVelocityKd(double value) {
        getActuatorSettings().getSecondaryGains().setDerivativeGain((float) value);
    }

    default void setVelocityFeedForward(double value) {
        getActuatorSettings().getSecondaryGains().setFeedForward((float) value);
    }

    default void setVelocityDeadZone(double value) {
        getActuatorSettings().getSecondaryGains().setDeadZone((float) value);
    }

    default void setVelocityIClamp(double value) {
        getActuatorSettings().getSecondaryGains().setIClamp((float) value);
    }

    default void setVelocityPunch(double value) {
        getActuatorSettings().getSecondaryGains().setPunch((float) value);
    }

    default void setVelocityMinTarget(double value) {
        getActuatorSettings().getSecondaryGains().setMinTargetValue((float) value);
    }

    default void setVelocityMaxTarget(double value) {
        getActuatorSettings().getSecondaryGains().setMaxTargetValue((float) value);
    }

    default void setVelocityTargetLowPass(double value) {
        getActuatorSettings().getSecondaryGains().setTargetLowpassGain((float) value);
    }

    default void setVelocityMinOutput(double value) {
        getActuatorSettings().getSecondaryGains().setMinOutputValue((float) value);
    }

    default void setVelocityMaxOutput(double value) {
        getActuatorSettings().getSecondaryGains().setMaxOutputValue((float) value);
    }

    default void setVelocityOutputLowPass(double value) {
        getActuatorSettings().getSecondaryGains().setOutputLowpassGain((float) value);
    }

    default void setVelocityDOnError(double value) {
        getActuatorSettings().getSecondaryGains().setDOnError(value != 0);
    }

    default void setEffortKp(double value) {
        getActuatorSettings().getTertiaryGains().setProportionalGain((float) value);
    }

    default void setEffortKi(double value) {
        getActuatorSettings().getTertiaryGains().setIntegralGain((float) value);
    }

    default void setEffortKd(double value) {
        getActuatorSettings().getTertiaryGains().setDerivativeGain((float) value);
    }

    default void setEffortFeedForward(double value) {
        getActuatorSettings().getTertiaryGains().setFeedForward((float) value);
    }

    default void setEffortDeadZone(double value) {
        getActuatorSettings().getTertiaryGains().setDeadZone((float) value);
    }

    default void setEffortIClamp(double value) {
        getActuatorSettings().getTertiaryGains().setIClamp((float) value);
    }

    default void setEffortPunch(double value) {
        getActuatorSettings().getTertiaryGains().setPunch((float) value);
    }

    default void setEffortMinTarget(double value) {
        getActuatorSettings().getTertiaryGains().setMinTargetValue((float) value);
    }

    default void setEffortMaxTarget(double value) {
        getActuatorSettings().getTertiaryGains().setMaxTargetValue((float) value);
    }

    default void setEffortTargetLowPass(double value) {
        getActuatorSettings().getTertiaryGains().setTargetLowpassGain((float) value);
    }

    default void setEffortMinOutput(double value) {
        getActuatorSettings().getTertiaryGains().setMinOutputValue((float) value);
    }

    default void setEffortMaxOutput(double value) {
        getActuatorSettings().getTertiaryGains().setMaxOutputValue((float) value);
    }

    default void setEffortOutputLowPass(double value) {
        getActuatorSettings().getTertiaryGains().setOutputLowpassGain((float) value);
    }

    default void setEffortDOnError(double value) {
        getActuatorSettings().getTertiaryGains().setDOnError(value != 0);
    }

}
