/*
 * Fills the sampler's time array with evenly spaced times from a trajectory's start to its end, at
 * most maxSamples of them and never closer together than minInterval.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

/**
 * Samples a trajectory at uniform time intervals
 *
 */
public final class UniformTimeSampler extends TrajectorySampler {

    @Override
    public final void extractSampleTimes(final Trajectory trajectory) {
        // Example with maxSamples 101: a 2 s trajectory gives an interval of 0.02 and 101 samples,
        // while a 0.5 s one gives 0.005, raised to 0.01, so 0.5 / 0.01 + 1 = 51 samples.
        final double interval = Math.max(minInterval, trajectory.getDuration() / (maxSamples - 1));
        numSamples = interval > minInterval ? maxSamples
                : (int) Math.min(trajectory.getDuration() / interval + 1, maxSamples);
        ensureSpace(trajectory.getLength(), numSamples);

        // fill samples
        time[0] = trajectory.getStartTime();
        for (int i = 1; i < numSamples - 1; i++) {
            time[i] = time[i - 1] + interval;
        }
        // The last slot takes the exact end time, not one more step, so accumulated additions
        // cannot drift past the end; a zero-length trajectory yields one sample, and this line
        // replaces its start time with the end time.
        time[numSamples - 1] = trajectory.getEndTime();
    }


    public UniformTimeSampler(final int maxSamples) {
        this.maxSamples = maxSamples;
        this.minInterval = 0.01; // 100 Hz maximum sampling
    }

    private final int maxSamples;
    private final double minInterval;

}
