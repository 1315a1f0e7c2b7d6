/*
 * Turns short pin names such as "A3" into accessors for one input pin on a device's I/O board.
 * createGetter() builds a function that pulls a plain double from a DeviceState snapshot, for
 * repeated sampling. getValueProperty() returns the matching observable property from a
 * SimpleDeviceState for binding. Both paths first pick a bank with getBankFbk() (letters A–F,
 * either case), then a pin in that bank (digits 1–8). An unknown letter or digit ends in
 * IllegalArgumentException.
 */
package us.galbevio.gui.views.scope.components;

import java.lang.reflect.InvocationTargetException;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import javafx.beans.property.ReadOnlyDoubleProperty;

import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.IoBankFeedback;
import us.galbevio.gui.lib.IoBoardFeedback;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleIoBankFeedbackProperty;
import us.galbevio.gui.lib.Preconditions2;

public class PinUtils {

    /**
     * Reads the pin digit from the first character and the bank letter from the second. For
     * example, "3b" yields the property for pin 3 of bank B. Unlike createGetter(), this method
     * checks no length.
     */
    static ReadOnlyDoubleProperty getValueProperty(SimpleDeviceState state, String pin) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The bank lookup is applied to the state's io board and the resulting bank feedback is
        // cast to SimpleIoBankFeedbackProperty.
        SimpleIoBankFeedbackProperty bankFbk = (SimpleIoBankFeedbackProperty) getBankFbk(pin.charAt(1)).apply(state.getIoBoard());
        return getPinProperty(pin.charAt(0)).apply(bankFbk);
    }

    /**
     * Expects the bank letter first and the pin digit second. For example, "B3" yields a function
     * that returns bank B's pin-3 value from each DeviceState it is given.
     */
    static ToDoubleFunction<DeviceState> createGetter(String pin) {
        Preconditions2.checkArgument(pin.length() == 2, "unexpected length");
        // Both lookups are resolved once, here, so a bad character throws when the getter is
        // created and not on each sample.
        final Function<IoBoardFeedback, IoBankFeedback> bankGetter = getBankFbk(pin.charAt(0));
        final ToDoubleFunction<IoBankFeedback> pinGetter = getPin(pin.charAt(1));
        return feedback -> {
            // The board is read again on every call, so the same getter keeps working as new
            // DeviceState snapshots arrive.
            IoBoardFeedback ioBoardFbk = feedback.getIoBoard();
            IoBankFeedback bankFbk = bankGetter.apply(ioBoardFbk);
            return pinGetter.applyAsDouble(bankFbk);
        };
    }

    private static Function<IoBoardFeedback, IoBankFeedback> getBankFbk(char c) {
        // Upper-casing makes "a" and "A" select the same bank.
        switch (Character.toUpperCase(c)) {
            case 'A':
                return IoBoardFeedback::getBankA;
            case 'B':
                return IoBoardFeedback::getBankB;
            case 'C':
                return IoBoardFeedback::getBankC;
            case 'D':
                return IoBoardFeedback::getBankD;
            case 'E':
                return IoBoardFeedback::getBankE;
            case 'F':
                return IoBoardFeedback::getBankF;
            default:
                throw new IllegalArgumentException("Unknown bank: " + c);
        }
    }

    private static ToDoubleFunction<IoBankFeedback> getPin(char c) {
        // Only the characters '1' to '8' are accepted; for example, '0' or '9' throws.
        switch (c) {
            case '1':
                return IoBankFeedback::getPin1;
            case '2':
                return IoBankFeedback::getPin2;
            case '3':
                return IoBankFeedback::getPin3;
            case '4':
                return IoBankFeedback::getPin4;
            case '5':
                return IoBankFeedback::getPin5;
            case '6':
                return IoBankFeedback::getPin6;
            case '7':
                return IoBankFeedback::getPin7;
            case '8':
                return IoBankFeedback::getPin8;
            default:
                throw new IllegalArgumentException("Unknown pin: " + c);
        }
    }

    private static Function<SimpleIoBankFeedbackProperty, ReadOnlyDoubleProperty> getPinProperty(char c) {
        switch (c) {
            case '1':
                return SimpleIoBankFeedbackProperty::pin1Property;
            case '2':
                return SimpleIoBankFeedbackProperty::pin2Property;
            case '3':
                return SimpleIoBankFeedbackProperty::pin3Property;
            case '4':
                return SimpleIoBankFeedbackProperty::pin4Property;
            case '5':
                return SimpleIoBankFeedbackProperty::pin5Property;
            case '6':
                return SimpleIoBankFeedbackProperty::pin6Property;
            case '7':
                return SimpleIoBankFeedbackProperty::pin7Property;
            case '8':
                return SimpleIoBankFeedbackProperty::pin8Property;
            default:
                throw new IllegalArgumentException("Unknown pin: " + c);
        }
    }

    /**
     * Numeric form for callers that already hold the bank property, accepting pins 1 to 8.
     */
    public static ReadOnlyDoubleProperty getPinProperty(int pin, SimpleIoBankFeedbackProperty feedback) {
        switch (pin) {
            case 1:
                return feedback.pin1Property();
            case 2:
                return feedback.pin2Property();
            case 3:
                return feedback.pin3Property();
            case 4:
                return feedback.pin4Property();
            case 5:
                return feedback.pin5Property();
            case 6:
                return feedback.pin6Property();
            case 7:
                return feedback.pin7Property();
            case 8:
                return feedback.pin8Property();
            default:
                throw new IllegalArgumentException("unknown pin: " + pin);
        }
    }

}
