/*
 * Holds the LED's red, green, blue and alpha channels as JavaFX integer properties and its
 * alpha-available and enabled flags as boolean properties. The LedFeedback getters read their
 * current values, so callers can either observe a property or read a plain value.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import lombok.Data;

/**
 * Observable color channels and status flags of the LED.
 */
@Data
public class SimpleLedFeedbackProperty implements LedFeedback {

    /**
     * Starts at 0, as the other channels do; unlike red, green and blue it is package-private,
     * like alphaAvailable.
     */
    SimpleIntegerProperty alpha = new SimpleIntegerProperty();

    @Override
    public final int getAlpha() {
        return alpha.get();
    }

    public SimpleIntegerProperty blue = new SimpleIntegerProperty();

    @Override
    public final int getBlue() {
        return blue.get();
    }

    public SimpleIntegerProperty green = new SimpleIntegerProperty();

    @Override
    public final int getGreen() {
        return green.get();
    }

    public SimpleIntegerProperty red = new SimpleIntegerProperty();

    @Override
    public final int getRed() {
        return red.get();
    }

    SimpleBooleanProperty alphaAvailable = new SimpleBooleanProperty();

    @Override
    public final boolean isAlphaAvailable() {
        return alphaAvailable.get();
    }

    public SimpleBooleanProperty enabled = new SimpleBooleanProperty();

    @Override
    public final boolean isEnabled() {
        return enabled.get();
    }

}
