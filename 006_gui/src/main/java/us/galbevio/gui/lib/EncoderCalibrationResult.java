package us.galbevio.gui.lib;

/**
 * The motor encoder fit of one calibration run: reported position = offset + slope * commanded
 * position; the slope should be 1.
 */
public final class EncoderCalibrationResult {

    public final DataSeries coefficients;

    EncoderCalibrationResult(DataSeries coefficients) {
        this.coefficients = coefficients;
    }

}
