package us.galbevio.gui.lib;

/**
 * @see Trajectory
 */
public abstract class TrajectorySegment {

  public double[] time = null;
  public int lastIndex;
  protected double[] coefficients = null;

  /**
   * A search hint that makes successive nearby samples cheap. It is reset by setup.
   */
  private int cachedIndex;

  /**
   * @param t time to evaluate at, clamped to the covered time range
   * @param r result to save position, velocity, acceleration
   */
  public final void sample(double t, MotionState r) {
    // Times outside the range are clamped to the first or last breakpoint.
    if (t < time[0])
      t = time[0];
    else if (t > getEndTime())
      t = getEndTime();

    cachedIndex = Preconditions.findIndex(time, lastIndex, t, cachedIndex);

    // dt is measured from the start of the interval that was found.
    final double dt = t - time[cachedIndex];
    evaluateSegment(cachedIndex, dt, r);
  }

  public abstract void evaluateSegment(int i, double dt, MotionState r);

  /**
   * count is the number of time points, so lastIndex = count - 1. The arrays are held by
   * reference, not copied.
   */
  public final TrajectorySegment setup(double[] time, double[] coeff, int count) {
    this.time = time;
    this.coefficients = coeff;
    this.lastIndex = count - 1;
    this.cachedIndex = 0;
    return this;
  }

  public final double getEndTime() {
    return time[lastIndex];
  }

}
