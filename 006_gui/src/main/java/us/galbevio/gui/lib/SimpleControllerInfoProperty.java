package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

import lombok.Generated;

public final class SimpleControllerInfoProperty implements ControllerInfo {

    public SimpleObjectProperty<ControlModeProto> controlMode = new SimpleObjectProperty<>();

    public SimpleFocGainsInfoProperty focIdGains = new SimpleFocGainsInfoProperty();
    public SimpleFocGainsInfoProperty focIqGains = new SimpleFocGainsInfoProperty();

    SimpleDoubleProperty overmodulation = new SimpleDoubleProperty();
    private final BooleanBinding overmodulationNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(overmodulation.get()), overmodulation
    );

    public SimpleDoubleProperty slewRateCurrent = new SimpleDoubleProperty();
    private final BooleanBinding slewRateCurrentNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(slewRateCurrent.get()), slewRateCurrent
    );
    public SimpleDoubleProperty slewRateVoltage = new SimpleDoubleProperty();
    private final BooleanBinding slewRateVoltageNotNaN = Bindings.createBooleanBinding(
            () -> !Double.isNaN(slewRateVoltage.get()), slewRateVoltage
    );


    @Override
    public final ControlModeProto getControlMode() {
        return controlMode.get();
    }

    @Override
    public final double getOvermodulation() {
        return overmodulation.get();
    }

    @Override
    public final double getSlewRateCurrent() {
        return slewRateCurrent.get();
    }

    @Override
    public final double getSlewRateVoltage() {
        return slewRateVoltage.get();
    }

    @Override
    @Generated
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleControllerInfoProperty)) {
            return false;
        }
        SimpleControllerInfoProperty other = (SimpleControllerInfoProperty) o;
        ControlModeProto thisControlMode = getControlMode();
        ControlModeProto otherControlMode = other.getControlMode();
        if (thisControlMode == null ? otherControlMode != null : !thisControlMode.equals(otherControlMode)) {
            return false;
        }
        if (focIdGains == null ? other.focIdGains != null : !focIdGains.equals(other.focIdGains)) {
            return false;
        }
        if (focIqGains == null ? other.focIqGains != null : !focIqGains.equals(other.focIqGains)) {
            return false;
        }
        if (Double.compare(overmodulation.get(), other.overmodulation.get()) != 0) {
            return false;
        }
        if (overmodulationNotNaN == null ? other.overmodulationNotNaN != null
                : other.overmodulationNotNaN == null || overmodulationNotNaN.get() != other.overmodulationNotNaN.get()) {
            return false;
        }
        if (Double.compare(slewRateCurrent.get(), other.slewRateCurrent.get()) != 0) {
            return false;
        }
        if (slewRateCurrentNotNaN == null ? other.slewRateCurrentNotNaN != null
                : other.slewRateCurrentNotNaN == null || slewRateCurrentNotNaN.get() != other.slewRateCurrentNotNaN.get()) {
            return false;
        }
        if (Double.compare(slewRateVoltage.get(), other.slewRateVoltage.get()) != 0) {
            return false;
        }
        if (slewRateVoltageNotNaN == null ? other.slewRateVoltageNotNaN != null
                : other.slewRateVoltageNotNaN == null || slewRateVoltageNotNaN.get() != other.slewRateVoltageNotNaN.get()) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public final int hashCode() {
        ControlModeProto thisControlMode = getControlMode();
        int result = 59 + (thisControlMode == null ? 43 : thisControlMode.hashCode());
        result = result * 59 + (focIdGains == null ? 43 : focIdGains.hashCode());
        result = result * 59 + (focIqGains == null ? 43 : focIqGains.hashCode());
        long bits = Double.doubleToLongBits(overmodulation.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (overmodulationNotNaN == null ? 43 : (overmodulationNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(slewRateCurrent.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        result = result * 59 + (slewRateCurrentNotNaN == null ? 43 : (slewRateCurrentNotNaN.get() ? 79 : 97));
        bits = Double.doubleToLongBits(slewRateVoltage.get());
        result = result * 59 + (int) (bits >>> 32 ^ bits);
        return result * 59 + (slewRateVoltageNotNaN == null ? 43 : (slewRateVoltageNotNaN.get() ? 79 : 97));
    }

    @Override
    @Generated
    public final String toString() {
        return "SimpleControllerInfoProperty(controlMode=" + getControlMode() + ", focIdGains=" + focIdGains
                + ", focIqGains=" + focIqGains + ", overmodulation=" + overmodulation.get()
                + ", overmodulationNotNaN=" + overmodulationNotNaN + ", slewRateCurrent=" + slewRateCurrent.get()
                + ", slewRateCurrentNotNaN=" + slewRateCurrentNotNaN + ", slewRateVoltage=" + slewRateVoltage.get()
                + ", slewRateVoltageNotNaN=" + slewRateVoltageNotNaN + ")";
    }

    @Override
    public final FocGains getFocIqGains() {
        return focIqGains;
    }

    @Override
    public final FocGains getFocIdGains() {
        return focIdGains;
    }

}
