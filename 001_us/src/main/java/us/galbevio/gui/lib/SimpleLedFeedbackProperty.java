/*
 * Holds LED colour feedback as four integer channels and two flags in JavaFX properties, read back
 * as plain values through the StatusFlags getters. equals and hashCode use the current property
 * values, so two instances match whenever all six values match, and toString reports them.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;

public final class SimpleLedFeedbackProperty implements StatusFlags {

    /**
     * Package-private like alphaAvailable, so outside this package alpha is only read through
     * getAlpha, while red, green, blue and enabled are public and writable directly.
     */
    SimpleIntegerProperty alpha = new SimpleIntegerProperty();

    public SimpleIntegerProperty blue = new SimpleIntegerProperty();

    public SimpleIntegerProperty green = new SimpleIntegerProperty();

    public SimpleIntegerProperty red = new SimpleIntegerProperty();

    SimpleBooleanProperty alphaAvailable = new SimpleBooleanProperty();

    public SimpleBooleanProperty enabled = new SimpleBooleanProperty();

    @Override
    public final int getAlpha() {
        return alpha.get();
    }

    @Override
    public final int getBlue() {
        return blue.get();
    }

    @Override
    public final int getGreen() {
        return green.get();
    }

    @Override
    public final int getRed() {
        return red.get();
    }

    @Override
    public final boolean isAlphaAvailable() {
        return alphaAvailable.get();
    }

    @Override
    public final boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleLedFeedbackProperty)) {
            return false;
        }
        SimpleLedFeedbackProperty other = (SimpleLedFeedbackProperty) o;
        // Channels are compared by current int value, not by property identity.
        if (alpha.get() != other.alpha.get()) {
            return false;
        }
        if (blue.get() != other.blue.get()) {
            return false;
        }
        if (green.get() != other.green.get()) {
            return false;
        }
        if (red.get() != other.red.get()) {
            return false;
        }
        // The two flags are compared by value.
        if (alphaAvailable.get() != other.alphaAvailable.get()) {
            return false;
        }
        if (enabled.get() != other.enabled.get()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expands the usual result = 1, result * 59 + value pattern for the four channels in
        // alpha, blue, green, red order; with all channels at 0 this gives 59^4 = 12117361.
        int result = (((59 + alpha.get()) * 59 + blue.get()) * 59 + green.get()) * 59 + red.get();
        // A flag adds 79 when true and 97 when false, or 43 if the field is null, and the int
        // arithmetic wraps silently on overflow.
        result = result * 59 + (alphaAvailable == null ? 43 : (alphaAvailable.get() ? 79 : 97));
        result = result * 59 + (enabled == null ? 43 : (enabled.get() ? 79 : 97));
        return result;
    }

    @Override
    public final String toString() {
        // Channels print as numbers, while the two flags are appended as property objects, so
        // their text comes from the property's own toString rather than a bare true or false.
        return "SimpleLedFeedbackProperty(alpha=" + alpha.get() + ", blue=" + blue.get() + ", green=" + green.get() + ", red="
                + red.get() + ", alphaAvailable=" + alphaAvailable + ", enabled=" + enabled + ")";
    }

}
