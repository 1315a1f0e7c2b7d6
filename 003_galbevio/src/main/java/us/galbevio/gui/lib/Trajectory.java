package us.galbevio.gui.lib;

/**
 * A trajectory is composed of 1 or more TrajectorySegments that
 * specify the trajectory for a specific motion of a robot.
 *
 */
public interface Trajectory {

    int getLength();
    TrajectorySegment get(int i);

    double getDuration();
    double getStartTime();
    double getEndTime();

    // Writes the waypoint times into the given matrix
    public void getWaypointTime(MatrixDump time);

}
