package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;

import lombok.Generated;

public class LedFeedbackProperty implements LedFeedback {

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
    @Generated
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LedFeedbackProperty)) {
            return false;
        }
        LedFeedbackProperty other = (LedFeedbackProperty) o;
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
        if (alphaAvailable == null ? other.alphaAvailable != null
                : other.alphaAvailable == null || alphaAvailable.get() != other.alphaAvailable.get()) {
            return false;
        }
        if (enabled == null ? other.enabled != null
                : other.enabled == null || enabled.get() != other.enabled.get()) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + alpha.get();
        result = result * PRIME + blue.get();
        result = result * PRIME + green.get();
        result = result * PRIME + red.get();
        result = result * PRIME + (alphaAvailable == null ? 43 : (alphaAvailable.get() ? 79 : 97));
        result = result * PRIME + (enabled == null ? 43 : (enabled.get() ? 79 : 97));
        return result;
    }

    @Override
    @Generated
    public String toString() {
        return "SimpleLedFeedbackProperty(alpha=" + alpha.get() + ", blue=" + blue.get() + ", green=" + green.get()
                + ", red=" + red.get() + ", alphaAvailable=" + alphaAvailable + ", enabled=" + enabled + ")";
    }

}
