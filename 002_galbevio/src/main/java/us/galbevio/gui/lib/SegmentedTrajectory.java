/*
 * Wraps the array of segments given at construction: getLength and get index into that array,
 * while the duration, start, end and waypoint-time queries all read the first segment's time
 * array.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions2.checkNotNull;

/**
 * Trajectory made of a set of segments.
 */
public final class SegmentedTrajectory implements Trajectory {

  private final TrajectorySegment[] segments;

  /**
   * checkNotNull rejects a null array; an empty array is accepted, but every timing call then
   * throws ArrayIndexOutOfBoundsException.
   */
  public SegmentedTrajectory(TrajectorySegment... segments) {
    this.segments = checkNotNull(segments);
  }

  @Override
  public int getLength() {
    return segments.length;
  }

  @Override
  public TrajectorySegment get(int i) {
    return segments[i];
  }

  @Override
  public double getDuration() {
    return segments[0].getEndTime() - segments[0].time[0];
  }

  @Override
  public double getStartTime() {
    return segments[0].time[0];
  }

  @Override
  public double getEndTime() {
    return segments[0].getEndTime();
  }

  @Override
  public void getWaypointTime(MatrixDump wpOut) {
    // The output is reshaped to one column with one row per time point (lastIndex + 1), then each
    // time is copied in. For example, lastIndex 4 gives a 5x1 result.
    checkNotNull(wpOut).reshape(segments[0].lastIndex + 1, 1, false);
    for (int i = 0; i < wpOut.numRows; i++)
      wpOut.set(i,segments[0].time[i]);
  }

}
