package us.galbevio.gui.lib;

/**
 * The ADC offset fits of one calibration run, one per current sensor: the offset that reads zero
 * current, then the change of offset per ampere.
 */
public final class CalibrationResult {

    public final DataSeries phaseA;
    public final DataSeries phaseB;
    public final DataSeries phaseC;
    public final DataSeries bus;

    CalibrationResult(DataSeries phaseA, DataSeries phaseB, DataSeries phaseC, DataSeries bus) {
        this.phaseA = phaseA;
        this.phaseB = phaseB;
        this.phaseC = phaseC;
        this.bus = bus;
    }

}
