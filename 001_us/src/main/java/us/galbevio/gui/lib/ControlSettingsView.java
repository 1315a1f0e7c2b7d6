/*
 * Reads a module's safety limits from the decoded frame, mapping absent values to Unknown or NaN
 * where the limit has a presence flag.
 */
package us.galbevio.gui.lib;

final class ControlSettingsView implements SafetyLimits {

    private SafetyLimitSettings control;
    private DeviceModule owner;

    ControlSettingsView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        // Takes the safety-limit block from the owner's frame once, and later reads use this same
        // object.
        this.control = owner.frame.deviceConfig.safetyLimits;
    }

    @Override
    public final ActuatorMode getMinPositionLimitStrategy() {
        if (!control.hasMinPositionLimitStrategy())
            return ActuatorMode.Unknown;

        // An absent strategy gives Unknown. A present wire value is converted with DAMPED_SPRING
        // passed as the fallback for values the protocol enum does not recognise.
        return ActuatorMode.fromProtocol(ActuatorModeProto.fromWireValueOr(control.minPositionLimitStrategy, ActuatorModeProto.DAMPED_SPRING));
    }

    @Override
    public final ActuatorMode getMaxPositionLimitStrategy() {
        if (!control.hasMaxPositionLimitStrategy())
            return ActuatorMode.Unknown;

        return ActuatorMode.fromProtocol(ActuatorModeProto.fromWireValueOr(control.maxPositionLimitStrategy, ActuatorModeProto.DAMPED_SPRING));
    }

    @Override
    public final double getMinPosition() {
        if (!control.hasMinPosition())
            return Double.NaN;

        return control.minPosition;
    }

    @Override
    public final double getMaxPosition() {
        if (!control.hasMaxPosition())
            return Double.NaN;

        return control.maxPosition;
    }

    /**
     * Velocity and effort limits have no presence check and return the stored field even when
     * unset.
     */
    @Override
    public final double getMinVelocity() {
        return control.minVelocity;
    }

    @Override
    public final double getMaxVelocity() {
        return control.maxVelocity;
    }

    @Override
    public final double getMinEffort() {
        return control.minEffort;
    }

    @Override
    public final double getMaxEffort() {
        return control.maxEffort;
    }

}
