package us.galbevio.gui.lib;

/**
 * The motor encoder fit of one calibration run: reported position = offset + slope * commanded
 * position; the slope should be 1. Also the samples with their fit, and the offset of command over
 * encoder: its mean (raw), and that wrapped into one rotation and into one pole.
 */
public final class EncoderCalibrationResult {

    public final DataSeries coefficients;
    public final Fit fit;
    public final double rawOffset;
    public final double offsetOneRotation;
    public final double offsetOnePole;

    EncoderCalibrationResult(double[] commanded, double[] reported, int numPolePairs) {
        this.coefficients = CalibrationTask.fitLine(commanded, reported);
        this.fit = new Fit(commanded, reported, coefficients.get(0), coefficients.get(1));
        double sum = 0;
        for (int i = 0; i < commanded.length; i++) {
            sum += commanded[i] - reported[i];
        }
        this.rawOffset = sum / commanded.length;
        this.offsetOneRotation = wrap(rawOffset, 2 * Math.PI);
        this.offsetOnePole = wrap(rawOffset, 2 * Math.PI / numPolePairs);
    }

    private static double wrap(double value, double period) {
        final double wrapped = value % period;
        return wrapped < 0 ? wrapped + period : wrapped;
    }

    /**
     * The samples and how the encoder followed the command: the parameters are the encoder's travel
     * over the run (near zero when it did not move) and the slope of encoder over command.
     */
    public static final class Fit {

        Fit(double[] commanded, double[] encoder, double offset, double slope) {
            this.commanded = commanded;
            this.encoder = encoder;
            double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY, mean = 0;
            for (double value : encoder) {
                min = Math.min(min, value);
                max = Math.max(max, value);
                mean += value;
            }
            mean /= encoder.length;
            double residual = 0, total = 0;
            for (int i = 0; i < encoder.length; i++) {
                final double error = encoder[i] - (offset + slope * commanded[i]);
                residual += error * error;
                total += (encoder[i] - mean) * (encoder[i] - mean);
            }
            this.parameters = new double[]{max - min, slope};
            this.rSquared = total == 0 ? 0 : 1 - residual / total;
        }

        public double[] getParameters() {
            return parameters;
        }

        /**
         * Accurate when the line explains all but the given fraction of the encoder's variance.
         */
        public boolean isAccurate(double tolerance) {
            return 1 - rSquared <= tolerance;
        }

        public String describe() {
            return String.format("travel %.4f, slope %.4f, R^2 = %.4f", parameters[0], parameters[1], rSquared);
        }

        public int getNumSamples() {
            return commanded.length;
        }

        public double getCommandedPosition(int index) {
            return commanded[index];
        }

        public double getEncoderPosition(int index) {
            return encoder[index];
        }

        private final double[] commanded;
        private final double[] encoder;
        private final double[] parameters;
        private final double rSquared;

    }

}
