/*
 * Holds controller settings (control mode, overmodulation and two slew rates) together with two
 * SimpleFocGainsInfo objects that this instance owns. copyFrom refills everything and reset clears
 * everything. The gain objects are created once and never replaced, so references returned by
 * getFocIdGains and getFocIqGains keep reflecting later copies and resets.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleControllerInfo implements ControllerInfo {

    /**
     * The gain objects must exist before reset runs, because reset forwards to their own reset and
     * would throw NullPointerException on null fields.
     */
    public SimpleControllerInfo() {
        focIdGains = new SimpleFocGainsInfo();
        focIqGains = new SimpleFocGainsInfo();
        reset();
    }

    @Override
    public final ControlModeProto getControlMode() {
        return controlMode;
    }

    @Override
    public final double getOvermodulation() {
        return overmodulation;
    }

    @Override
    public final double getSlewRateCurrent() {
        return slewRateCurrent;
    }

    @Override
    public final double getSlewRateVoltage() {
        return slewRateVoltage;
    }

    @Override
    public final FocGains getFocIdGains() {
        return focIdGains;
    }

    @Override
    public final FocGains getFocIqGains() {
        return focIqGains;
    }

    public final void copyFrom(ControllerInfo feedback) {
        controlMode = feedback.getControlMode();
        overmodulation = feedback.getOvermodulation();
        slewRateCurrent = feedback.getSlewRateCurrent();
        slewRateVoltage = feedback.getSlewRateVoltage();
        // Fills the existing gain objects in place instead of storing the source's references, so
        // both fields keep pointing at this instance's own objects.
        focIdGains.copyFrom(feedback.getFocIdGains());
        focIqGains.copyFrom(feedback.getFocIqGains());
    }

    final void reset() {
        controlMode = ControlModeProto.Unknown;
        overmodulation = Double.NaN;
        slewRateCurrent = Double.NaN;
        slewRateVoltage = Double.NaN;
        focIdGains.reset();
        focIqGains.reset();
    }

    private ControlModeProto controlMode;
    private double overmodulation;
    private double slewRateCurrent;
    private double slewRateVoltage;
    private SimpleFocGainsInfo focIdGains;
    private SimpleFocGainsInfo focIqGains;
}
