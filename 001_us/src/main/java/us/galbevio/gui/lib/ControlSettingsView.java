package us.galbevio.gui.lib;

/**
 * Control view; modes and positions check their has-flags, the AO to AR values do not.
 */
final class ControlSettingsView implements Setpoints {

    private ControlSettings control;
    private DeviceModule owner;

    ControlSettingsView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.control = owner.frame.settings.control;
    }

    /**
     * Absent mode gives Unknown; unrecognised numbers fall back to DAMPED_SPRING before
     * conversion.
     */
    @Override
    public final ActuatorMode getControlA() {
        if (!control.hasFirstMode())
            return ActuatorMode.Unknown;

        return ActuatorMode.fromProtocol(ControlModeType.forNumberOrDefault(control.firstMode, ControlModeType.DAMPED_SPRING));
    }

    @Override
    public final ActuatorMode getControlB() {
        if (!control.hasSecondMode())
            return ActuatorMode.Unknown;

        return ActuatorMode.fromProtocol(ControlModeType.forNumberOrDefault(control.secondMode, ControlModeType.DAMPED_SPRING));
    }

    /**
     * An absent position gives NaN, so callers must test with Double.isNaN rather than ==.
     */
    @Override
    public final double getControlAM() {
        if (!control.hasFirstPosition())
            return Double.NaN;

        return SocketEndpoint.readHighResPosition(control.firstPosition);
    }

    @Override
    public final double getControlAN() {
        if (!control.hasSecondPosition())
            return Double.NaN;

        return SocketEndpoint.readHighResPosition(control.secondPosition);
    }

    /**
     * Returned raw, with no presence check, so an unset field yields its stored default.
     */
    @Override
    public final double getControlAO() {
        return control.controlAO;
    }

    @Override
    public final double getControlAP() {
        return control.controlAP;
    }

    @Override
    public final double getControlAQ() {
        return control.controlAQ;
    }

    @Override
    public final double getControlAR() {
        return control.controlAR;
    }

}
