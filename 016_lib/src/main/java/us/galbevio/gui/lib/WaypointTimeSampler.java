/*
 * Takes its sample times directly from the trajectory's waypoint times, one sample per waypoint,
 * reusing the same waypointTimes holder on every call.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

/**
 * Sample at the waypoint times
 */
public final class WaypointTimeSampler extends TrajectorySampler {

    @Override
    public final void extractSampleTimes(Trajectory trajectory) {
        trajectory.getWaypointTime(waypointTimes);
        numSamples = waypointTimes.count();
        ensureSpace(trajectory.getLength(), numSamples);
        // The space is ensured before the copy, so time can hold numSamples entries.
        System.arraycopy(waypointTimes.times, 0, time, 0, numSamples);
    }

    private WaypointTimes waypointTimes = SamplerFactory.create();

}
