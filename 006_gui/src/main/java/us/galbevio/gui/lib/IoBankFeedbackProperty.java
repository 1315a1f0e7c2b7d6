package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

import lombok.Generated;

public class IoBankFeedbackProperty implements IoBankFeedback {

    @Override
    public double getPin1() {
        return pin1.get();
    }

    public ReadOnlyDoubleProperty pin1Property() {
        return pin1;
    }

    private SimpleDoubleProperty pin1 = new SimpleDoubleProperty();
    private final BooleanBinding pin1NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin1.get()), pin1);

    @Override
    public double getPin2() {
        return pin2.get();
    }

    public ReadOnlyDoubleProperty pin2Property() {
        return pin2;
    }

    private SimpleDoubleProperty pin2 = new SimpleDoubleProperty();
    private final BooleanBinding pin2NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin2.get()), pin2);

    @Override
    public double getPin3() {
        return pin3.get();
    }

    public ReadOnlyDoubleProperty pin3Property() {
        return pin3;
    }

    private SimpleDoubleProperty pin3 = new SimpleDoubleProperty();
    private final BooleanBinding pin3NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin3.get()), pin3);

    @Override
    public double getPin4() {
        return pin4.get();
    }

    public ReadOnlyDoubleProperty pin4Property() {
        return pin4;
    }

    private SimpleDoubleProperty pin4 = new SimpleDoubleProperty();
    private final BooleanBinding pin4NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin4.get()), pin4);

    @Override
    public double getPin5() {
        return pin5.get();
    }

    public ReadOnlyDoubleProperty pin5Property() {
        return pin5;
    }

    private SimpleDoubleProperty pin5 = new SimpleDoubleProperty();
    private final BooleanBinding pin5NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin5.get()), pin5);

    @Override
    public double getPin6() {
        return pin6.get();
    }

    public ReadOnlyDoubleProperty pin6Property() {
        return pin6;
    }

    private SimpleDoubleProperty pin6 = new SimpleDoubleProperty();
    public final BooleanBinding pin6NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin6.get()), pin6);

    @Override
    public double getPin7() {
        return pin7.get();
    }

    public ReadOnlyDoubleProperty pin7Property() {
        return pin7;
    }

    private SimpleDoubleProperty pin7 = new SimpleDoubleProperty();
    private final BooleanBinding pin7NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin7.get()), pin7);

    @Override
    public double getPin8() {
        return pin8.get();
    }

    public ReadOnlyDoubleProperty pin8Property() {
        return pin8;
    }

    private SimpleDoubleProperty pin8 = new SimpleDoubleProperty();
    private final BooleanBinding pin8NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin8.get()), pin8);

    public final void copyFrom(IoBankFeedback source) {
        pin1.set(source.getPin1());
        pin2.set(source.getPin2());
        pin3.set(source.getPin3());
        pin4.set(source.getPin4());
        pin5.set(source.getPin5());
        pin6.set(source.getPin6());
        pin7.set(source.getPin7());
        pin8.set(source.getPin8());
    }

    @Override
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IoBankFeedbackProperty)) {
            return false;
        }
        IoBankFeedbackProperty other = (IoBankFeedbackProperty) o;
        if (Double.compare(getPin1(), other.getPin1()) != 0) {
            return false;
        }
        if (pin1NotNaN == null ? other.pin1NotNaN != null : !pin1NotNaN.equals(other.pin1NotNaN)) {
            return false;
        }
        if (Double.compare(getPin2(), other.getPin2()) != 0) {
            return false;
        }
        if (pin2NotNaN == null ? other.pin2NotNaN != null : !pin2NotNaN.equals(other.pin2NotNaN)) {
            return false;
        }
        if (Double.compare(getPin3(), other.getPin3()) != 0) {
            return false;
        }
        if (pin3NotNaN == null ? other.pin3NotNaN != null : !pin3NotNaN.equals(other.pin3NotNaN)) {
            return false;
        }
        if (Double.compare(getPin4(), other.getPin4()) != 0) {
            return false;
        }
        if (pin4NotNaN == null ? other.pin4NotNaN != null : !pin4NotNaN.equals(other.pin4NotNaN)) {
            return false;
        }
        if (Double.compare(getPin5(), other.getPin5()) != 0) {
            return false;
        }
        if (pin5NotNaN == null ? other.pin5NotNaN != null : !pin5NotNaN.equals(other.pin5NotNaN)) {
            return false;
        }
        if (Double.compare(getPin6(), other.getPin6()) != 0) {
            return false;
        }
        if (pin6NotNaN == null ? other.pin6NotNaN != null : !pin6NotNaN.equals(other.pin6NotNaN)) {
            return false;
        }
        if (Double.compare(getPin7(), other.getPin7()) != 0) {
            return false;
        }
        if (pin7NotNaN == null ? other.pin7NotNaN != null : !pin7NotNaN.equals(other.pin7NotNaN)) {
            return false;
        }
        if (Double.compare(getPin8(), other.getPin8()) != 0) {
            return false;
        }
        if (pin8NotNaN == null ? other.pin8NotNaN != null : !pin8NotNaN.equals(other.pin8NotNaN)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long pin1Bits = Double.doubleToLongBits(getPin1());
        result = result * PRIME + (int) (pin1Bits >>> 32 ^ pin1Bits);
        result = result * PRIME + (pin1NotNaN == null ? 43 : pin1NotNaN.hashCode());
        long pin2Bits = Double.doubleToLongBits(getPin2());
        result = result * PRIME + (int) (pin2Bits >>> 32 ^ pin2Bits);
        result = result * PRIME + (pin2NotNaN == null ? 43 : pin2NotNaN.hashCode());
        long pin3Bits = Double.doubleToLongBits(getPin3());
        result = result * PRIME + (int) (pin3Bits >>> 32 ^ pin3Bits);
        result = result * PRIME + (pin3NotNaN == null ? 43 : pin3NotNaN.hashCode());
        long pin4Bits = Double.doubleToLongBits(getPin4());
        result = result * PRIME + (int) (pin4Bits >>> 32 ^ pin4Bits);
        result = result * PRIME + (pin4NotNaN == null ? 43 : pin4NotNaN.hashCode());
        long pin5Bits = Double.doubleToLongBits(getPin5());
        result = result * PRIME + (int) (pin5Bits >>> 32 ^ pin5Bits);
        result = result * PRIME + (pin5NotNaN == null ? 43 : pin5NotNaN.hashCode());
        long pin6Bits = Double.doubleToLongBits(getPin6());
        result = result * PRIME + (int) (pin6Bits >>> 32 ^ pin6Bits);
        result = result * PRIME + (pin6NotNaN == null ? 43 : pin6NotNaN.hashCode());
        long pin7Bits = Double.doubleToLongBits(getPin7());
        result = result * PRIME + (int) (pin7Bits >>> 32 ^ pin7Bits);
        result = result * PRIME + (pin7NotNaN == null ? 43 : pin7NotNaN.hashCode());
        long pin8Bits = Double.doubleToLongBits(getPin8());
        result = result * PRIME + (int) (pin8Bits >>> 32 ^ pin8Bits);
        result = result * PRIME + (pin8NotNaN == null ? 43 : pin8NotNaN.hashCode());
        return result;
    }

    @Override
    @Generated
    public String toString() {
        return "SimpleIoBankFeedbackProperty(pin1=" + getPin1() + ", pin1NotNaN=" + pin1NotNaN + ", pin2="
                + getPin2() + ", pin2NotNaN=" + pin2NotNaN + ", pin3=" + getPin3() + ", pin3NotNaN=" + pin3NotNaN
                + ", pin4=" + getPin4() + ", pin4NotNaN=" + pin4NotNaN + ", pin5=" + getPin5() + ", pin5NotNaN="
                + pin5NotNaN + ", pin6=" + getPin6() + ", pin6NotNaN=" + pin6NotNaN + ", pin7=" + getPin7()
                + ", pin7NotNaN=" + pin7NotNaN + ", pin8=" + getPin8() + ", pin8NotNaN=" + pin8NotNaN + ")";
    }

}
