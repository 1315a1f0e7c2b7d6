/*
 * Keeps the LED colour channels and an on flag as JavaFX properties, so UI code can bind to them
 * while LedFeedback readers get plain values.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates equals and hashCode from the four property fields.
 */
@EqualsAndHashCode
public final class LedFeedbackProperty implements LedFeedback {

    public SimpleIntegerProperty blue = new SimpleIntegerProperty();
    public SimpleIntegerProperty green = new SimpleIntegerProperty();
    public SimpleIntegerProperty red = new SimpleIntegerProperty();
    public SimpleBooleanProperty enabled = new SimpleBooleanProperty();

    @Override
    public int getBlue() {
        return blue.get();
    }

    @Override
    public int getGreen() {
        return green.get();
    }

    @Override
    public int getRed() {
        return red.get();
    }

    @Override
    public boolean isActive() {
        // The active state comes from the enabled property; there is no separate flag.
        return enabled.get();
    }

    @Override
    public String toString() {
        return "SimpleLedFeedbackProperty(blue=" + blue.get() + ", green=" + green.get() + ", red=" + red.get()
                + ", enabled=" + enabled + ")";
    }
}
