/*
 * Keeps the eight pin values of one I/O bank as JavaFX double properties, so the UI can observe
 * them while the IoBankFeedback getters return plain numbers. copyFrom pushes a snapshot from
 * another feedback source into these properties, which notifies their listeners. Each pin's NaN
 * binding depends on its property and recomputes when it changes. pin1's binding also serves as
 * joystickState.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import lombok.Data;

/**
 * Observable values of the eight pins of one I/O bank. Each pinNNotNaN binding
 * is true while the matching pin holds a number.
 */
@Data
public class SimpleIoBankFeedbackProperty implements IoBankFeedback {

    @Override
    public double getPin1() { return pin1.get(); }

    private SimpleDoubleProperty pin1 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin1Property() { return pin1; }

    /**
     * A new SimpleDoubleProperty holds 0.0, so this starts true; setting pin1 to NaN makes it
     * false, and setting it to 0.5 makes it true again.
     */
    private BooleanBinding pin1NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin1.get()), pin1);

    /**
     * True while the bank reports values, as a joystick on it does.
     */
    public final BooleanBinding joystickState = pin1NotNaN;

    @Override
    public double getPin2() { return pin2.get(); }

    private SimpleDoubleProperty pin2 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin2Property() { return pin2; }

    private BooleanBinding pin2NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin2.get()), pin2);

    @Override
    public double getPin3() { return pin3.get(); }

    private SimpleDoubleProperty pin3 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin3Property() { return pin3; }

    private BooleanBinding pin3NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin3.get()), pin3);

    @Override
    public double getPin4() { return pin4.get(); }

    private SimpleDoubleProperty pin4 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin4Property() { return pin4; }

    private BooleanBinding pin4NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin4.get()), pin4);

    @Override
    public double getPin5() { return pin5.get(); }

    private SimpleDoubleProperty pin5 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin5Property() { return pin5; }

    private BooleanBinding pin5NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin5.get()), pin5);

    @Override
    public double getPin6() { return pin6.get(); }

    private SimpleDoubleProperty pin6 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin6Property() { return pin6; }

    /**
     * Public, unlike the other pins' bindings, so outside code can bind to pin6's state directly.
     */
    public BooleanBinding pin6NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin6.get()), pin6);

    @Override
    public double getPin7() { return pin7.get(); }

    private SimpleDoubleProperty pin7 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin7Property() { return pin7; }

    private BooleanBinding pin7NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin7.get()), pin7);

    @Override
    public double getPin8() { return pin8.get(); }

    private SimpleDoubleProperty pin8 = new SimpleDoubleProperty();

    public ReadOnlyDoubleProperty pin8Property() { return pin8; }

    private BooleanBinding pin8NotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(pin8.get()), pin8);

    /**
     * Copies pin1 through pin8 in that order, and each set notifies that pin's listeners at once,
     * so a listener on pin1 can still see pins 2 to 8 holding their old values.
     */
    public final void copyFrom(IoBankFeedback other) {
        pin1.set(other.getPin1());
        pin2.set(other.getPin2());
        pin3.set(other.getPin3());
        pin4.set(other.getPin4());
        pin5.set(other.getPin5());
        pin6.set(other.getPin6());
        pin7.set(other.getPin7());
        pin8.set(other.getPin8());
    }

}
