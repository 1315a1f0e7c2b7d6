/*
 * Samples a trajectory defined over time points, and setData must install the arrays before
 * sampling. sample clamps the query time to the covered span. It then gets an index from bmn.a,
 * passing the previous cachedIndex, and gives sampleSegment the time offset from that point.
 */
package us.galbevio.gui.lib;

/**
 * A continuous parameterized trajectory segment
 */
@SuppressWarnings("WeakerAccess")
public abstract class TrajectorySegment {

    public final void sample(final double time, final TrajectoryPoint pt) {
        // Bounds check time
        double t = time;
        // Times before the start sample the first point, and times after the end sample the last.
        if (t < this.time[0]) {
            t = this.time[0];
        } else if (t > getEndTime()) {
            t = getEndTime();
        }

        // Sample trajectory
        cachedIndex = bmn.a(this.time, lastIndex, t, cachedIndex);
        sampleSegment(cachedIndex, t - this.time[cachedIndex], pt);
    }

    // Internal implementation
    public abstract void sampleSegment(int cachedIndex, double relTime, TrajectoryPoint pt);

    public final TrajectorySegment setData(double[] time, double[] values, int pointCount) {
        this.time = time;
        this.values = values;
        // pointCount must be at least 1, since getEndTime reads time[lastIndex].
        this.lastIndex = pointCount-1;
        this.cachedIndex = 0;
        return this;
    }

    // Getters
    public final double getEndTime() {
        return time[lastIndex];
    }

    // Control points
    public double[] time = null;
    public double[] values = null;
    public int lastIndex;

    private int cachedIndex;

}
