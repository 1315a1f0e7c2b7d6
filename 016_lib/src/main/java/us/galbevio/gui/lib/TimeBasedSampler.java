/*
 * Chooses sample times spread evenly from a trajectory's start to its end, with no step below 0.01
 * and no more than the requested count.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

/**
 * Time-based trajectory sampler
 */
public final class TimeBasedSampler extends TrajectorySampler {

    public TimeBasedSampler(int desiredSamples) {
        this.maxSamples = desiredSamples;
        this.minStep = 0.01;
    }

    @Override
    public final void extractSampleTimes(Trajectory trajectory) {
        // The step is at least 0.01. Example: duration 2 with 100 samples gives step 2/99.
        double step = Math.max(minStep, trajectory.getDuration() / (maxSamples - 1));
        // If the step is at its minimum, fewer samples are used; for example, duration 0.5 with
        // 100 samples gives step 0.01 and 51 samples.
        numSamples = step > minStep ? maxSamples
                : (int) Math.min(trajectory.getDuration() / step + 1, maxSamples);
        ensureSpace(trajectory.getLength(), numSamples);
        time[0] = trajectory.getStartTime();
        // Interior times advance from the start time by step, and the last time is then pinned to
        // the end time, so rounding never moves the end point.
        for (int i = 1; i < numSamples - 1; i++) {
            time[i] = time[i - 1] + step;
        }
        time[numSamples - 1] = trajectory.getEndTime();
    }

    private final int maxSamples;

    private final double minStep;

}
