/*
 * Uses the trajectory's own waypoint times as the sample times, with no interpolation, reading
 * them into a reused matrix and copying them into the time array.
 */
package us.galbevio.gui.lib;

import static java.lang.System.arraycopy;
import static us.galbevio.gui.lib.MatrixFactory.create;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

/**
 * The trajectory sampler that samples the path without interpolating the trajectory
 */
public final class WaypointTrajectorySampler extends TrajectorySampler {

    @Override
    public final void extractSampleTimes(Trajectory trajectory) {
        trajectory.getWaypointTime(waypointTimes);
        numSamples = waypointTimes.getNumElements();
        // This must run before the copy so the time array can hold numSamples entries.
        ensureSpace(trajectory.getLength(), numSamples);
        arraycopy(waypointTimes.data, 0, time, 0, numSamples);
    }

    private MatrixDump waypointTimes = create();
}
