/*
 * Holds eight observable double values that can be read as PidGains through plain getters or
 * watched through read-only property views. Each value lives in its own SimpleDoubleProperty,
 * starting at 0.0. Each also has a companion boolean binding that tracks whether the value is not
 * NaN and recomputes when that property changes. Values enter only through copyFrom, which reads
 * all eight getters of another PidGains, while equals, hashCode and toString walk the values and
 * their bindings in the same pin1-to-pin8 order.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public final class SimpleIoBankFeedbackProperty implements PidGains {

    /**
     * Starts at 0.0, the SimpleDoubleProperty default, and is the sole store read by pin1(),
     * pin1Property() and the equals, hashCode and toString methods.
     */
    private SimpleDoubleProperty pin1 = new SimpleDoubleProperty();
    /**
     * Depends only on pin1, so it is invalidated on each change of pin1 and yields false exactly
     * while pin1 holds NaN; the same pattern repeats for pins 2 to 8.
     */
    private BooleanBinding pin1NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin1.get()), pin1);

    private SimpleDoubleProperty pin2 = new SimpleDoubleProperty();
    private BooleanBinding pin2NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin2.get()), pin2);

    private SimpleDoubleProperty pin3 = new SimpleDoubleProperty();
    private BooleanBinding pin3NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin3.get()), pin3);

    private SimpleDoubleProperty pin4 = new SimpleDoubleProperty();
    private BooleanBinding pin4NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin4.get()), pin4);

    private SimpleDoubleProperty pin5 = new SimpleDoubleProperty();
    private BooleanBinding pin5NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin5.get()), pin5);

    private SimpleDoubleProperty pin6 = new SimpleDoubleProperty();
    private BooleanBinding pin6NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin6.get()), pin6);

    private SimpleDoubleProperty pin7 = new SimpleDoubleProperty();
    private BooleanBinding pin7NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin7.get()), pin7);

    private SimpleDoubleProperty pin8 = new SimpleDoubleProperty();
    private BooleanBinding pin8NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin8.get()), pin8);

    @Override
    public final double pin1() { return pin1.get(); }

    /**
     * Hands out the live property typed as read-only, so listeners see every later copyFrom write
     * to pin1 while callers get no setter through this type.
     */
    public final ReadOnlyDoubleProperty pin1Property() { return pin1; }

    @Override
    public final double pin2() { return pin2.get(); }

    public final ReadOnlyDoubleProperty pin2Property() { return pin2; }

    @Override
    public final double pin3() { return pin3.get(); }

    public final ReadOnlyDoubleProperty pin3Property() { return pin3; }

    @Override
    public final double pin4() { return pin4.get(); }

    public final ReadOnlyDoubleProperty pin4Property() { return pin4; }

    @Override
    public final double pin5() { return pin5.get(); }

    public final ReadOnlyDoubleProperty pin5Property() { return pin5; }

    @Override
    public final double pin6() { return pin6.get(); }

    public final ReadOnlyDoubleProperty pin6Property() { return pin6; }

    @Override
    public final double pin7() { return pin7.get(); }

    public final ReadOnlyDoubleProperty pin7Property() { return pin7; }

    @Override
    public final double pin8() { return pin8.get(); }

    public final ReadOnlyDoubleProperty pin8Property() { return pin8; }

    /**
     * Copies the values one set call at a time, pin1 first, and each set fires that property's
     * listeners at once when the value changes. An observer of pin1 can therefore run while pins 2
     * to 8 still hold old values. A null other fails with NullPointerException on the first getter
     * before anything is written, and copying from this instance writes the same values back and
     * fires no change.
     */
    public final void copyFrom(PidGains other) {
        this.pin1.set(other.pin1());
        this.pin2.set(other.pin2());
        this.pin3.set(other.pin3());
        this.pin4.set(other.pin4());
        this.pin5.set(other.pin5());
        this.pin6.set(other.pin6());
        this.pin7.set(other.pin7());
        this.pin8.set(other.pin8());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleIoBankFeedbackProperty)) {
            return false;
        }
        SimpleIoBankFeedbackProperty other = (SimpleIoBankFeedbackProperty) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, so
        // pins that both hold NaN still match.
        if (Double.compare(pin1(), other.pin1()) != 0) {
            return false;
        }
        // The binding fields themselves are compared with Objects.equals, not their current
        // boolean results.
        if (!Objects.equals(pin1NotNaN, other.pin1NotNaN)) {
            return false;
        }
        if (Double.compare(pin2(), other.pin2()) != 0) {
            return false;
        }
        if (!Objects.equals(pin2NotNaN, other.pin2NotNaN)) {
            return false;
        }
        if (Double.compare(pin3(), other.pin3()) != 0) {
            return false;
        }
        if (!Objects.equals(pin3NotNaN, other.pin3NotNaN)) {
            return false;
        }
        if (Double.compare(pin4(), other.pin4()) != 0) {
            return false;
        }
        if (!Objects.equals(pin4NotNaN, other.pin4NotNaN)) {
            return false;
        }
        if (Double.compare(pin5(), other.pin5()) != 0) {
            return false;
        }
        if (!Objects.equals(pin5NotNaN, other.pin5NotNaN)) {
            return false;
        }
        if (Double.compare(pin6(), other.pin6()) != 0) {
            return false;
        }
        if (!Objects.equals(pin6NotNaN, other.pin6NotNaN)) {
            return false;
        }
        if (Double.compare(pin7(), other.pin7()) != 0) {
            return false;
        }
        if (!Objects.equals(pin7NotNaN, other.pin7NotNaN)) {
            return false;
        }
        if (Double.compare(pin8(), other.pin8()) != 0) {
            return false;
        }
        if (!Objects.equals(pin8NotNaN, other.pin8NotNaN)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each pin's Double.hashCode and then its binding's hash in the same order as
        // equals, multiplying by 59 before each addition. For example, pin1 at 0.0 hashes to 0, so
        // the first step gives 1 * 59 + 0 = 59; a null binding would add 43 instead. Large totals
        // wrap silently in int arithmetic.
        int result = 1;
        result = result * 59 + Double.hashCode(pin1());
        result = result * 59 + (pin1NotNaN == null ? 43 : pin1NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin2());
        result = result * 59 + (pin2NotNaN == null ? 43 : pin2NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin3());
        result = result * 59 + (pin3NotNaN == null ? 43 : pin3NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin4());
        result = result * 59 + (pin4NotNaN == null ? 43 : pin4NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin5());
        result = result * 59 + (pin5NotNaN == null ? 43 : pin5NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin6());
        result = result * 59 + (pin6NotNaN == null ? 43 : pin6NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin7());
        result = result * 59 + (pin7NotNaN == null ? 43 : pin7NotNaN.hashCode());
        result = result * 59 + Double.hashCode(pin8());
        result = result * 59 + (pin8NotNaN == null ? 43 : pin8NotNaN.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Pins are printed as their current double values, while each binding is appended through
        // its own toString.
        return "SimpleIoBankFeedbackProperty(pin1=" + pin1() + ", pin1NotNaN=" + pin1NotNaN + ", pin2=" + pin2() + ", pin2NotNaN="
                + pin2NotNaN + ", pin3=" + pin3() + ", pin3NotNaN=" + pin3NotNaN + ", pin4=" + pin4() + ", pin4NotNaN=" + pin4NotNaN
                + ", pin5=" + pin5() + ", pin5NotNaN=" + pin5NotNaN + ", pin6=" + pin6() + ", pin6NotNaN=" + pin6NotNaN + ", pin7="
                + pin7() + ", pin7NotNaN=" + pin7NotNaN + ", pin8=" + pin8() + ", pin8NotNaN=" + pin8NotNaN + ")";
    }

}
