/*
 * Keeps eight actuator status values, each in its own JavaFX object property, and reads them back
 * through the interface getters. Values are written by setting the properties, either from inside
 * the package or through the four public ones. Every getter, equals, hashCode and toString reads
 * the current property values, so their results change as soon as a property is set. Two instances
 * are equal when all eight current values match, whichever property objects hold them.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleObjectProperty;

/**
 * Actuator state backed by JavaFX object properties so views can bind to each field, while the
 * getters expose plain values through the ActuatorStateFeedback interface.
 */
public final class ActuatorStateFeedbackProperty implements ActuatorStateFeedback {
  /**
   * Each property starts holding null, so its getter returns null until a value is set. The public
   * properties can be bound or set from outside the package; the others only from classes in this
   * package.
   */
  public SimpleObjectProperty<LockState> commandLockState = new SimpleObjectProperty();
  SimpleObjectProperty<DrivetrainState> drivetrainState = new SimpleObjectProperty();
  SimpleObjectProperty<SafetyLimitState> effortLimitState = new SimpleObjectProperty();
  public SimpleObjectProperty<MstopState> motionStopState = new SimpleObjectProperty();
  SimpleObjectProperty<SafetyLimitState> positionLimitState = new SimpleObjectProperty();
  SimpleObjectProperty<MstopState> resetButtonState = new SimpleObjectProperty();
  public SimpleObjectProperty<TemperatureState> temperatureState = new SimpleObjectProperty();
  SimpleObjectProperty<SafetyLimitState> velocityLimitState = new SimpleObjectProperty();


  @Override
  public final LockState getCommandLockState() {
      // Reads the property's value at call time rather than a cached copy, so a later set shows up
      // on the next call.
      return this.commandLockState.get();
    }


  @Override
  public final DrivetrainState getDrivetrainState() {
      return this.drivetrainState.get();
    }


  @Override
  public final SafetyLimitState getEffortLimitState() {
      return this.effortLimitState.get();
    }


  @Override
  public final MstopState getMotionStopState() {
      return this.motionStopState.get();
    }


  @Override
  public final SafetyLimitState getPositionLimitState() {
      return this.positionLimitState.get();
    }


  @Override
  public final MstopState getResetButtonState() {
      return this.resetButtonState.get();
    }


  @Override
  public final TemperatureState getTemperatureState() {
      return this.temperatureState.get();
    }


  @Override
  public final SafetyLimitState getVelocityLimitState() {
      return this.velocityLimitState.get();
    }


  /**
   * Compares value by value, not property by property, so two separate instances with the same
   * eight states are equal. Because the states are mutable, the result can change after either
   * object is updated.
   */
  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      // The class is final, so this instanceof test admits only this exact type and equality stays
      // symmetric.
      if (!(o instanceof ActuatorStateFeedbackProperty)) return false;
      ActuatorStateFeedbackProperty other = (ActuatorStateFeedbackProperty)o;
      // Fields are checked in declaration order and the method returns false at the first
      // mismatch. A null value equals only another null, and the last comparison is negated so
      // that a match on the velocity limit returns true.
      Object thisCommandLockState = getCommandLockState(), otherCommandLockState = other.getCommandLockState(); if ((thisCommandLockState == null) ? (otherCommandLockState != null) : !thisCommandLockState.equals(otherCommandLockState)) return false;  Object thisDrivetrainState = getDrivetrainState(), otherDrivetrainState = other.getDrivetrainState(); if ((thisDrivetrainState == null) ? (otherDrivetrainState != null) : !thisDrivetrainState.equals(otherDrivetrainState)) return false;  Object thisEffortLimitState = getEffortLimitState(), otherEffortLimitState = other.getEffortLimitState(); if ((thisEffortLimitState == null) ? (otherEffortLimitState != null) : !thisEffortLimitState.equals(otherEffortLimitState)) return false;  Object thisMotionStopState = getMotionStopState(), otherMotionStopState = other.getMotionStopState(); if ((thisMotionStopState == null) ? (otherMotionStopState != null) : !thisMotionStopState.equals(otherMotionStopState)) return false;  Object thisPositionLimitState = getPositionLimitState(), otherPositionLimitState = other.getPositionLimitState(); if ((thisPositionLimitState == null) ? (otherPositionLimitState != null) : !thisPositionLimitState.equals(otherPositionLimitState)) return false;  Object thisResetButtonState = getResetButtonState(), otherResetButtonState = other.getResetButtonState(); if ((thisResetButtonState == null) ? (otherResetButtonState != null) : !thisResetButtonState.equals(otherResetButtonState)) return false;  Object thisTemperatureState = getTemperatureState(), otherTemperatureState = other.getTemperatureState(); if ((thisTemperatureState == null) ? (otherTemperatureState != null) : !thisTemperatureState.equals(otherTemperatureState)) return false;  Object thisVelocityLimitState = getVelocityLimitState(), otherVelocityLimitState = other.getVelocityLimitState(); return !((thisVelocityLimitState == null) ? (otherVelocityLimitState != null) : !thisVelocityLimitState.equals(otherVelocityLimitState));
    }


  /**
   * The hash depends on the current values, so setting a property while the object is a key in a
   * hash-based set or map leaves it filed under its old hash.
   */
  @Override
  public final int hashCode() {
        // Combines the eight values in the same order as equals, multiplying by 59 at each step
        // and adding 43 for a null value. With every state unset, the first step gives 1*59+43 =
        // 102 and the second 102*59+43 = 6061; int overflow wraps silently on later steps.
        int PRIME = 59;
        int result = 1;
        Object commandLockStateValue = getCommandLockState(); result = result * PRIME + ((commandLockStateValue == null) ? 43 : commandLockStateValue.hashCode());
        Object drivetrainStateValue = getDrivetrainState(); result = result * PRIME + ((drivetrainStateValue == null) ? 43 : drivetrainStateValue.hashCode());
        Object effortLimitStateValue = getEffortLimitState(); result = result * PRIME + ((effortLimitStateValue == null) ? 43 : effortLimitStateValue.hashCode());
        Object motionStopStateValue = getMotionStopState(); result = result * PRIME + ((motionStopStateValue == null) ? 43 : motionStopStateValue.hashCode());
        Object positionLimitStateValue = getPositionLimitState(); result = result * PRIME + ((positionLimitStateValue == null) ? 43 : positionLimitStateValue.hashCode());
        Object resetButtonStateValue = getResetButtonState(); result = result * PRIME + ((resetButtonStateValue == null) ? 43 : resetButtonStateValue.hashCode());
        Object temperatureStateValue = getTemperatureState(); result = result * PRIME + ((temperatureStateValue == null) ? 43 : temperatureStateValue.hashCode());
        Object velocityLimitStateValue = getVelocityLimitState(); return result * PRIME + ((velocityLimitStateValue == null) ? 43 : velocityLimitStateValue.hashCode());
    }


  @Override
  public final String toString() {
        // Lists the eight current values in field order, printing null for unset ones, behind the
        // fixed label text written here.
        return "SimpleActuatorStateFeedbackProperty(commandLockState=" + getCommandLockState() + ", drivetrainState=" + getDrivetrainState() + ", effortLimitState=" + getEffortLimitState() + ", motionStopState=" + getMotionStopState() + ", positionLimitState=" + getPositionLimitState() + ", resetButtonState=" + getResetButtonState() + ", temperatureState=" + getTemperatureState() + ", velocityLimitState=" + getVelocityLimitState() + ")";
    }
}
