/*
 * Turns short pin codes such as "A3" (a bank letter followed by a pin digit from 1 to 8) into
 * accessors for I/O board feedback. createGetter builds a plain function that reads one pin from a
 * Feedback sample. The other helpers return observable pin properties. Each mapper throws
 * IllegalArgumentException for a bank or pin it does not recognise.
 */
package us.galbevio.gui.views.scope.components;

import java.lang.reflect.InvocationTargetException;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import javafx.beans.property.ReadOnlyDoubleProperty;

import us.galbevio.gui.lib.Feedback;
import us.galbevio.gui.lib.IoBankFeedback;
import us.galbevio.gui.lib.IoBoard;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.IoBankFeedbackProperty;
import us.galbevio.gui.lib.Preconditions;

public class PinUtils {

    /**
     * Reads the pin digit from the first character and the bank from the second, the reverse of
     * the order createGetter uses.
     */
    static ReadOnlyDoubleProperty getValueProperty(ModuleInfo module, String pin) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        IoBankFeedbackProperty bankFbk = (IoBankFeedbackProperty) getBankFbk(pin.charAt(1));
        return getPinProperty(pin.charAt(0)).apply(bankFbk);
    }

    /**
     * For "A3", bankFbk resolves to IoBoard::bankA and pinFbk to IoBankFeedback::getPin3, so the
     * returned function computes getPin3 of bankA of feedback.getBoard(). Parsing happens once,
     * here, and not on each sample.
     */
    static ToDoubleFunction<Feedback> createGetter(String pin) {
        Preconditions.checkArgument(pin.length() == 2, "unexpected length");
        final Function<IoBoard, IoBankFeedback> bankFbk = getBankFbk(pin.charAt(0));
        final ToDoubleFunction<IoBankFeedback> pinFbk = getPin(pin.charAt(1));
        return feedback -> pinFbk.applyAsDouble(bankFbk.apply(feedback.getBoard()));
    }

    private static Function<IoBoard, IoBankFeedback> getBankFbk(char bank) {
        // The bank letter is case-insensitive, so "a3" and "A3" pick the same bank. Only A to F
        // are accepted.
        switch (Character.toUpperCase(bank)) {
            case 'A':
                return IoBoard::bankA;
            case 'B':
                return IoBoard::bankB;
            case 'C':
                return IoBoard::bankC;
            case 'D':
                return IoBoard::bankD;
            case 'E':
                return IoBoard::bankE;
            case 'F':
                return IoBoard::bankF;
        }
        throw new IllegalArgumentException("Unknown bank: " + bank);
    }

    /**
     * Pin digits are matched as characters '1' to '8'. Anything else, including '0' or '9',
     * throws.
     */
    private static ToDoubleFunction<IoBankFeedback> getPin(char pin) {
        switch (pin) {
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
        }
        throw new IllegalArgumentException("Unknown pin: " + pin);
    }

    /**
     * Uses the same character-to-pin mapping as getPin, but returns the observable property
     * accessor and not a value reader.
     */
    private static Function<IoBankFeedbackProperty, ReadOnlyDoubleProperty> getPinProperty(char pin) {
        switch (pin) {
            case '1':
                return IoBankFeedbackProperty::pin1Property;
            case '2':
                return IoBankFeedbackProperty::pin2Property;
            case '3':
                return IoBankFeedbackProperty::pin3Property;
            case '4':
                return IoBankFeedbackProperty::pin4Property;
            case '5':
                return IoBankFeedbackProperty::pin5Property;
            case '6':
                return IoBankFeedbackProperty::pin6Property;
            case '7':
                return IoBankFeedbackProperty::pin7Property;
            case '8':
                return IoBankFeedbackProperty::pin8Property;
        }
        throw new IllegalArgumentException("Unknown pin: " + pin);
    }

    /**
     * Uses numeric indices 1 to 8 directly on an existing bank property. Any other index throws.
     */
    public static ReadOnlyDoubleProperty getPinProperty(int pin, IoBankFeedbackProperty bankFeedback) {
        switch(pin) {
            case 1:
                return bankFeedback.pin1Property();
            case 2:
                return bankFeedback.pin2Property();
            case 3:
                return bankFeedback.pin3Property();
            case 4:
                return bankFeedback.pin4Property();
            case 5:
                return bankFeedback.pin5Property();
            case 6:
                return bankFeedback.pin6Property();
            case 7:
                return bankFeedback.pin7Property();
            case 8:
                return bankFeedback.pin8Property();
        }
        throw new IllegalArgumentException("unknown pin: " + pin);
    }

}
