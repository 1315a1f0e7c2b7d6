/*
 * Holds an LED colour as red, green and blue, an optional alpha channel, and an enabled flag, in
 * reusable fields that copyFrom refills from any LedFeedback. Every field starts at 0 or false.
 */
package us.galbevio.gui.lib;

/**
 * SimpleLedFeedback implementation to use as a POJO replacement with minimal garbage collection
 */
public final class SimpleLedFeedback implements LedFeedback {

    private int alpha;

    /**
     * Says whether alpha carries a reported value; when false, alpha keeps whatever was copied or
     * 0, and equals and hashCode still include it.
     */
    private boolean hasAlpha;

    private int blue;

    private int green;

    private int red;

    private boolean enabled;

    public SimpleLedFeedback() {
        clear();
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final boolean isAlphaAvailable() {
        return this.hasAlpha;
    }

    @Override
    public final int getBlue() {
        return this.blue;
    }

    @Override
    public final int getGreen() {
        return this.green;
    }

    @Override
    public final int getRed() {
        return this.red;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A null other throws NullPointerException before any field is written.
     */
    public final void copyFrom(LedFeedback other) {
        this.alpha = other.getAlpha();
        this.hasAlpha = other.isAlphaAvailable();
        this.blue = other.getBlue();
        this.green = other.getGreen();
        this.red = other.getRed();
        this.enabled = other.isEnabled();
    }

    final void clear() {
        this.alpha = 0;
        this.hasAlpha = false;
        this.blue = 0;
        this.green = 0;
        this.red = 0;
        this.enabled = false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleLedFeedback)) return false;
        final SimpleLedFeedback other = (SimpleLedFeedback) o;
        if (this.alpha != other.alpha) return false;
        if (this.hasAlpha != other.hasAlpha) return false;
        if (this.blue != other.blue) return false;
        if (this.green != other.green) return false;
        if (this.red != other.red) return false;
        if (this.enabled != other.enabled) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Int channels are added unchanged and the flags add 79 for true or 97 for false. For
        // example, red = 255 with all other fields cleared differs from a fully cleared LED only
        // by 255 * 59 = 15045, because red is followed by one more multiply step.
        result = result * PRIME + this.alpha;
        result = result * PRIME + (this.hasAlpha ? 79 : 97);
        result = result * PRIME + this.blue;
        result = result * PRIME + this.green;
        result = result * PRIME + this.red;
        result = result * PRIME + (this.enabled ? 79 : 97);
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleLedFeedback(alpha=" + this.alpha +
                ", hasAlpha=" + this.hasAlpha +
                ", blue=" + this.blue +
                ", green=" + this.green +
                ", red=" + this.red +
                ", enabled=" + this.enabled + ")";
    }

}
