package us.galbevio.gui.lib;

import javafx.beans.property.SimpleObjectProperty;

/**
 * Actuator state backed by JavaFX object properties so views can bind to each field, while the
 * getters expose plain values through the ActuatorStateFeedback interface.
 */
public final class ActuatorStateFeedbackProperty implements ActuatorStateFeedback {
  /**
   * Any property may hold null until set; equals, hashCode and toString all accept null values.
   */
  public SimpleObjectProperty<LockState> commandLockState = new SimpleObjectProperty();
  SimpleObjectProperty<DrivetrainState> drivetrainState = new SimpleObjectProperty();
  SimpleObjectProperty<SafetyLimitState> effortLimitState = new SimpleObjectProperty();
  public SimpleObjectProperty<MstopState> motionStopState = new SimpleObjectProperty();
  SimpleObjectProperty<SafetyLimitState> positionLimitState = new SimpleObjectProperty();
  SimpleObjectProperty<MstopState> resetButtonState = new SimpleObjectProperty();
  public SimpleObjectProperty<TemperatureState> temperatureState = new SimpleObjectProperty();
  SimpleObjectProperty<SafetyLimitState> velocityLimitState = new SimpleObjectProperty();


  /**
   * Returns whatever the property currently holds, which may be null.
   */
  @Override
  public final LockState getCommandLockState() {
      return (LockState)this.commandLockState.get();
    }


  @Override
  public final DrivetrainState getDrivetrainState() {
      return (DrivetrainState)this.drivetrainState.get();
    }


  @Override
  public final SafetyLimitState getEffortLimitState() {
      return (SafetyLimitState)this.effortLimitState.get();
    }


  @Override
  public final MstopState getMotionStopState() {
      return (MstopState)this.motionStopState.get();
    }


  @Override
  public final SafetyLimitState getPositionLimitState() {
      return (SafetyLimitState)this.positionLimitState.get();
    }


  @Override
  public final MstopState getResetButtonState() {
      return (MstopState)this.resetButtonState.get();
    }


  @Override
  public final TemperatureState getTemperatureState() {
      return (TemperatureState)this.temperatureState.get();
    }


  @Override
  public final SafetyLimitState getVelocityLimitState() {
      return (SafetyLimitState)this.velocityLimitState.get();
    }


  /**
   * Compares the current values of all eight properties, not the property objects, so two
   * instances are equal whenever their present states match; the result changes as properties are
   * set.
   */
  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      // An instanceof test is used, but the class is final, so no subclass can break symmetry.
      if (!(o instanceof ActuatorStateFeedbackProperty)) return false;
      ActuatorStateFeedbackProperty other = (ActuatorStateFeedbackProperty)o;
      Object this$commandLockState = getCommandLockState(), other$commandLockState = other.getCommandLockState(); if ((this$commandLockState == null) ? (other$commandLockState != null) : !this$commandLockState.equals(other$commandLockState)) return false;  Object this$drivetrainState = getDrivetrainState(), other$drivetrainState = other.getDrivetrainState(); if ((this$drivetrainState == null) ? (other$drivetrainState != null) : !this$drivetrainState.equals(other$drivetrainState)) return false;  Object this$effortLimitState = getEffortLimitState(), other$effortLimitState = other.getEffortLimitState(); if ((this$effortLimitState == null) ? (other$effortLimitState != null) : !this$effortLimitState.equals(other$effortLimitState)) return false;  Object this$motionStopState = getMotionStopState(), other$motionStopState = other.getMotionStopState(); if ((this$motionStopState == null) ? (other$motionStopState != null) : !this$motionStopState.equals(other$motionStopState)) return false;  Object this$positionLimitState = getPositionLimitState(), other$positionLimitState = other.getPositionLimitState(); if ((this$positionLimitState == null) ? (other$positionLimitState != null) : !this$positionLimitState.equals(other$positionLimitState)) return false;  Object this$resetButtonState = getResetButtonState(), other$resetButtonState = other.getResetButtonState(); if ((this$resetButtonState == null) ? (other$resetButtonState != null) : !this$resetButtonState.equals(other$resetButtonState)) return false;  Object this$temperatureState = getTemperatureState(), other$temperatureState = other.getTemperatureState(); if ((this$temperatureState == null) ? (other$temperatureState != null) : !this$temperatureState.equals(other$temperatureState)) return false;  Object this$velocityLimitState = getVelocityLimitState(), other$velocityLimitState = other.getVelocityLimitState(); return !((this$velocityLimitState == null) ? (other$velocityLimitState != null) : !this$velocityLimitState.equals(other$velocityLimitState));
    }


  /**
   * Hash follows the values compared in equals, so it changes whenever any property changes; an
   * instance must not be mutated while it sits in a hash-based set or used as a map key.
   */
  @Override
  public final int hashCode() {
        int PRIME = 59;
        int result = 1;
        // A null value contributes 43 instead of a hash, keeping null distinct from most present
        // values. Each step multiplies by 59 so field order matters: swapping two equal-typed
        // values changes the result.
        Object $commandLockState = getCommandLockState(); result = result * PRIME + (($commandLockState == null) ? 43 : $commandLockState.hashCode());
        Object $drivetrainState = getDrivetrainState(); result = result * PRIME + (($drivetrainState == null) ? 43 : $drivetrainState.hashCode());
        Object $effortLimitState = getEffortLimitState(); result = result * PRIME + (($effortLimitState == null) ? 43 : $effortLimitState.hashCode());
        Object $motionStopState = getMotionStopState(); result = result * PRIME + (($motionStopState == null) ? 43 : $motionStopState.hashCode());
        Object $positionLimitState = getPositionLimitState(); result = result * PRIME + (($positionLimitState == null) ? 43 : $positionLimitState.hashCode());
        Object $resetButtonState = getResetButtonState(); result = result * PRIME + (($resetButtonState == null) ? 43 : $resetButtonState.hashCode());
        Object $temperatureState = getTemperatureState(); result = result * PRIME + (($temperatureState == null) ? 43 : $temperatureState.hashCode());
        Object $velocityLimitState = getVelocityLimitState(); return result * PRIME + (($velocityLimitState == null) ? 43 : $velocityLimitState.hashCode());
    }


  @Override
  public final String toString() {
        // The prefix text differs from the class name; anything parsing this output depends on
        // that exact text.
        return "SimpleActuatorStateFeedbackProperty(commandLockState=" + getCommandLockState() + ", drivetrainState=" + getDrivetrainState() + ", effortLimitState=" + getEffortLimitState() + ", motionStopState=" + getMotionStopState() + ", positionLimitState=" + getPositionLimitState() + ", resetButtonState=" + getResetButtonState() + ", temperatureState=" + getTemperatureState() + ", velocityLimitState=" + getVelocityLimitState() + ")";
    }
}
