package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

/**
 * Looks up the waypoint times of a trajectory, then samples at those points
 *
 */
public final class WaypointTimeSampler extends TrajectorySampler {

    private MatrixDump times = MatrixFactory.create();

    @Override
    public final void extractSampleTimes(final Trajectory trajectory) {
        // use waypoints' time
        trajectory.getWaypointTime(times);
        numSamples = times.getNumElements();
        ensureSpace(trajectory.getLength(), numSamples);
        // Copies only the first numSamples values; the list's backing array may be larger.
        System.arraycopy(times.data, 0, time, 0, numSamples);

    }

}
