package us.galbevio.gui.lib;

/**
 * The ADC offset fits of one calibration run, one per current sensor: the offset that reads zero
 * current, then the change of offset per ampere. The markers and the i values are those zero-current
 * offsets, to mark on the charts and to set as the board calibration.
 */
public final class CalibrationResult {

    public final CurrentFit phaseA;
    public final CurrentFit phaseB;
    public final CurrentFit phaseC;
    public final CurrentFit bus;

    public final double markerA;
    public final double markerB;
    public final double markerC;
    public final double markerBus;

    public final double ia;
    public final double ib;
    public final double ic;
    public final double iBus;

    CalibrationResult(CurrentFit phaseA, CurrentFit phaseB, CurrentFit phaseC, CurrentFit bus) {
        this.phaseA = phaseA;
        this.phaseB = phaseB;
        this.phaseC = phaseC;
        this.bus = bus;
        ia = markerA = phaseA.getCoefficients()[0];
        ib = markerB = phaseB.getCoefficients()[0];
        ic = markerC = phaseC.getCoefficients()[0];
        iBus = markerBus = bus.getCoefficients()[0];
    }

}
