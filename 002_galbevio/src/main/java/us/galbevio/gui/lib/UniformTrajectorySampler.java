package us.galbevio.gui.lib;

import static java.lang.Math.max;
import static java.lang.Math.min;

import us.galbevio.gui.views.teachrepeat.state.TrajectorySampler;

/**
 * Samples a trajectory uniformly with NodeSampleMax
 */
public final class UniformTrajectorySampler extends TrajectorySampler {

    public UniformTrajectorySampler(final int nodeSampleMax) {
        this.sampleCount = nodeSampleMax;
        this.minSampleInterval = 0.01;
    }

    @Override
    public final void extractSampleTimes(Trajectory trajectory) {

        // The interval is at least 0.01. For example, 2 s with 100 samples gives 2/99, and 0.5 s
        // with 100 samples gives 0.01.
        double sampleInterval = max(minSampleInterval, trajectory.getDuration() / (sampleCount - 1));
        // For example, 2 s at 2/99 gives 100 samples, and 0.5 s at 0.01 gives 51.
        numSamples = sampleInterval > minSampleInterval ? sampleCount
                : (int) min(trajectory.getDuration() / sampleInterval + 1, sampleCount);
        ensureSpace(trajectory.getLength(), numSamples);

        // Start
        time[0] = trajectory.getStartTime();

        // Fill
        int lastIdx = 1;
        // The last slot is skipped because it is set to the exact end time, which avoids
        // accumulated drift.
        for (int i = lastIdx; i < numSamples-1; i++) {
            time[i] = time[i-1] + sampleInterval;
        }

        // End
        time[numSamples-1] = trajectory.getEndTime();
    }

    private final int sampleCount;
    private final double minSampleInterval;
}
