package us.galbevio.gui.lib;

/**
 * Generic/common implementation of a trajectory
 * with N segments (vector of TrajectorySegments)
 */
public final class SegmentedTrajectory implements Trajectory {

    //
    // Methods
    //

    // Constructor
    public SegmentedTrajectory(final TrajectorySegment... segments) {
        // Segments are required to be non-null through ah.b. With zero segments, every getter
        // below throws when it indexes element 0.
        this.segments = ah.b(segments);
    }

    @Override
    public final int getLength() {
        return segments.length;
    }

    @Override
    public final TrajectorySegment get(int i) {
        return segments[i];
    }

    // Getter
    @Override
    public final double getDuration() {
        // Timing is taken only from the first segment, so all segments are assumed to share the
        // same time array.
        return segments[0].getEndTime()-segments[0].time[0];
    }

    @Override
    public final double getStartTime() {
        return segments[0].time[0];
    }

    @Override
    public final double getEndTime() {
        return segments[0].getEndTime();
    }

    // Writes the waypoint times into the given matrix
    @Override
    public final void getWaypointTime(MatrixDump time) {
        // The matrix is resized to one column with a row per waypoint before it is filled.
        ah.b(time).a(segments[0].lastIndex+1, 1, false);
        for (int i = 0; i < time.aB; i++)
            time.a(i, segments[0].time[i]);
    }

    //
    // Members
    //

    private final TrajectorySegment[] segments;

}
