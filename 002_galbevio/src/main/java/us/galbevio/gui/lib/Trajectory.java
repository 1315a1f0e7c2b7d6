package us.galbevio.gui.lib;

/**
 * Represents a full trajectory made from a collection of segments.
 */
public interface Trajectory {

  // Access
  int getLength();

  /**
   * Returns the segment at index i, from 0 up to getLength() - 1.
   */
  TrajectorySegment get(int i);

  // Time points
  double getDuration();

  double getStartTime();

  double getEndTime();

  void getWaypointTime(MatrixDump wpOut);

}
