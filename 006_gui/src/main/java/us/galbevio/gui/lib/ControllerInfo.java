package us.galbevio.gui.lib;

/**
 * The motor driver's current controller a module reports; NaN or Unknown where it reports
 * nothing.
 */
public interface ControllerInfo {

    ControlModeProto getControlMode();

    double getOvermodulation();

    double getSlewRateVoltage();

    double getSlewRateCurrent();

    FocGains getFocIdGains();

    FocGains getFocIqGains();

    default FocGains getIdGains() {
        return getFocIdGains();
    }

    default FocGains getIqGains() {
        return getFocIqGains();
    }

}
