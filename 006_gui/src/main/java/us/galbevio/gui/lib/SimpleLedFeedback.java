/*
 * Stores one LED state: red, green and blue channels, an alpha value with a flag saying whether it
 * applies, and an enabled flag. It starts zeroed and off, and copyFrom takes a snapshot of any
 * Led.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and the string form read the fields directly rather than through the getters.
 */
@EqualsAndHashCode(doNotUseGetters = true) @ToString(doNotUseGetters = true)
public final class SimpleLedFeedback implements Led {

    public SimpleLedFeedback() {
        reset();
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final boolean getHasAlpha() {
        return hasAlpha;
    }

    @Override
    public final int getBlue() {
        return blue;
    }

    @Override
    public final int getGreen() {
        return green;
    }

    @Override
    public final int getRed() {
        return red;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    public final void copyFrom(Led led) {
        this.alpha = led.getAlpha();
        this.hasAlpha = led.getHasAlpha();
        this.blue = led.getBlue();
        this.green = led.getGreen();
        this.red = led.getRed();
        this.enabled = led.isEnabled();
    }

    /**
     * All channels at zero with both flags false is the blank state that a new instance starts in.
     */
    final void reset() {
        alpha = 0;
        hasAlpha = false;
        blue = 0;
        green = 0;
        red = 0;
        enabled = false;
    }

    private int alpha;
    private boolean hasAlpha;
    private int blue;
    private int green;
    private int red;
    private boolean enabled;

}
