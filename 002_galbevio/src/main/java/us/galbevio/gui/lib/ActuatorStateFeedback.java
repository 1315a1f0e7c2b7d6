package us.galbevio.gui.lib;

/**
 * Read view of a module's ActuatorStateFeedbackProperty values; the property class implements it.
 */
public interface ActuatorStateFeedback {

    LockState getCommandLockState();

    DrivetrainState getDrivetrainState();

    SafetyLimitState getEffortLimitState();

    MstopState getMotionStopState();

    SafetyLimitState getPositionLimitState();

    MstopState getResetButtonState();

    TemperatureState getTemperatureState();

    SafetyLimitState getVelocityLimitState();

}
