/*
 * Samples a trajectory segment at evenly spaced times, with the step clamped to at least 0.01.
 */
package us.galbevio.gui.lib;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

public final class UniformTrajectorySampler extends TrajectorySampler {

    private final int maxSamples;
    private final double minStep;

    @Override
    public final void extractSampleTimes(TrajectorySegment segment) {
        // A duration of 2 with maxSamples 11 gives step 0.2 and eleven samples. A duration of 0.05
        // gives 0.005, which is raised to 0.01, so the count becomes about 6 instead of 11.
        final double step = Math.max(0.01, segment.getDuration() / (maxSamples - 1));
        this.numSamples = step > 0.01 ? maxSamples
                : (int) Math.min(segment.getDuration() / step + 1.0D, maxSamples);
        // Makes room for the segment length and sample count before the time array is written.
        this.ensureSpace(segment.getLength(), this.numSamples);
        this.time[0] = segment.getStartTime();

        int i;
        for (i = 1; i < this.numSamples - 1; ++i) {
            this.time[i] = this.time[i - 1] + step;
        }

        // The last time is set to the segment's end time, not to the accumulated step sum. With
        // maxSamples 1 the step is infinite, so the one sample ends up holding the end time.
        this.time[this.numSamples - 1] = segment.getEndTime();
    }

    public UniformTrajectorySampler(int maxSamples) {
        this.maxSamples = maxSamples;
        this.minStep = 0.01D;
    }
}
