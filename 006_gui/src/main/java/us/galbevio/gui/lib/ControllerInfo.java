package us.galbevio.gui.lib;

/**
 * The motor driver's current controller a module reports; null where it reports nothing.
 */
public interface ControllerInfo {

    ControlModeProto getControlMode();

    Double getOvermodulation();

    Double getSlewRateVoltage();

    Double getSlewRateCurrent();

    FocGains getIdGains();

    FocGains getIqGains();

}
