package us.galbevio.gui.lib;

/**
 * The line one current sensor gives over a sweep of offsets: the samples (offset, measured
 * current) and the coefficients of offset = c0 + c1 * current, so c0 is the offset that reads zero
 * current.
 */
public final class CurrentFit {

    CurrentFit(double[] offsets, double[] currents) {
        this.offsets = offsets;
        this.currents = currents;
        this.coefficients = CalibrationTask.fitLine(currents, offsets).toArray();
    }

    public double[] getCoefficients() {
        return coefficients;
    }

    public double[] toArray() {
        return coefficients.clone();
    }

    public int getNumSamples() {
        return offsets.length;
    }

    public double getX(int index) {
        return offsets[index];
    }

    public double getY(int index) {
        return currents[index];
    }

    /**
     * Good when the line explains all but the given fraction of the offsets' variance (1 - R^2).
     */
    public boolean isGoodFit(double tolerance) {
        return 1 - rSquared() <= tolerance;
    }

    public String getFitSummary() {
        return String.format("R^2 = %.4f over %d samples", rSquared(), getNumSamples());
    }

    private double rSquared() {
        final int n = offsets.length;
        double mean = 0;
        for (double offset : offsets) mean += offset;
        mean /= n;
        double residual = 0, total = 0;
        for (int i = 0; i < n; i++) {
            final double fitted = coefficients[0] + coefficients[1] * currents[i];
            residual += (offsets[i] - fitted) * (offsets[i] - fitted);
            total += (offsets[i] - mean) * (offsets[i] - mean);
        }
        return total == 0 ? 0 : 1 - residual / total;
    }

    private final double[] offsets;
    private final double[] currents;
    private final double[] coefficients;

}
