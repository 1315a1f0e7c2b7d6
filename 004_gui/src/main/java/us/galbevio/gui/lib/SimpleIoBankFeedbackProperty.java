/*
 * Mirrors the eight pin readings of one I/O bank as JavaFX double properties. copyFrom refreshes
 * them in bulk from any BankFeedbackProvider, and the getters read them back as plain doubles.
 * Each pin has a companion boolean binding that is false while the pin holds NaN, which lets a
 * view tell a missing reading from a real one.
 */
package us.galbevio.gui.lib;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import lombok.Data;

/**
 * Lombok adds accessors for the fields, plus equals, hashCode and toString. It skips any getter
 * whose name already exists, so the hand-written getPinN methods stay and still return the plain
 * double.
 */
@Data
public final class SimpleIoBankFeedbackProperty implements BankFeedbackProvider {

    @Override
	public final double getPin1() {
        return pin1.get();
    }

    @Override
	public final double getPin2() {
        return pin2.get();
    }

    @Override
	public final double getPin3() {
        return pin3.get();
    }

    @Override
	public final double getPin4() {
        return pin4.get();
    }

    @Override
	public final double getPin5() {
        return pin5.get();
    }

    @Override
	public final double getPin6() {
        return pin6.get();
    }

    @Override
	public final double getPin7() {
        return pin7.get();
    }

    @Override
	public final double getPin8() {
        return pin8.get();
    }

    /**
     * Pins are set one at a time, so each NaN binding is invalidated only as its own pin changes.
     * A null source throws NullPointerException before pin1 is touched.
     */
    public final void copyFrom(final BankFeedbackProvider source) {
        pin1.set(source.getPin1());
        pin2.set(source.getPin2());
        pin3.set(source.getPin3());
        pin4.set(source.getPin4());
        pin5.set(source.getPin5());
        pin6.set(source.getPin6());
        pin7.set(source.getPin7());
        pin8.set(source.getPin8());
    }

    private SimpleDoubleProperty pin1 = new SimpleDoubleProperty();
    /**
     * The binding depends on pin1 and recomputes on the next read after pin1 changes. At pin1's
     * default of 0.0 it gives true; after copyFrom writes NaN it gives false; a later 2.5 makes it
     * true again. pin1 must be declared above this line, because the dependency array is built
     * during field initialisation and would otherwise hold null.
     */
    private BooleanBinding pin1NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin1.get()), new Observable[]{pin1});
    private SimpleDoubleProperty pin2 = new SimpleDoubleProperty();
    private BooleanBinding pin2NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin2.get()), new Observable[]{pin2});
    private SimpleDoubleProperty pin3 = new SimpleDoubleProperty();
    private BooleanBinding pin3NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin3.get()), new Observable[]{pin3});
    private SimpleDoubleProperty pin4 = new SimpleDoubleProperty();
    private BooleanBinding pin4NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin4.get()), new Observable[]{pin4});
    private SimpleDoubleProperty pin5 = new SimpleDoubleProperty();
    private BooleanBinding pin5NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin5.get()), new Observable[]{pin5});
    private SimpleDoubleProperty pin6 = new SimpleDoubleProperty();
    private BooleanBinding pin6NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin6.get()), new Observable[]{pin6});
    private SimpleDoubleProperty pin7 = new SimpleDoubleProperty();
    private BooleanBinding pin7NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin7.get()), new Observable[]{pin7});
    private SimpleDoubleProperty pin8 = new SimpleDoubleProperty();
    private BooleanBinding pin8NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin8.get()), new Observable[]{pin8});

}
