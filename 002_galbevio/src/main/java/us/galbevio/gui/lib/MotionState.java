package us.galbevio.gui.lib;

/**
 * Holds the position, velocity, and acceleration sample of a trajectory
 */
public class MotionState {
  /**
   * Plain mutable fields that are filled in by sampling a trajectory.
   */
  public double position;
  public double velocity;
  public double acceleration;
}
