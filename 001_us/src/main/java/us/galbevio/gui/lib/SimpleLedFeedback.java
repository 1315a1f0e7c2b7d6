package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple StatusFlags wrapper that copies information instead of providing a simple view of the original data
 *
 */
@ToString
@EqualsAndHashCode
public final class SimpleLedFeedback implements StatusFlags {

    /**
     * A new instance starts with colour channels at zero and enabled and hasAlpha both false.
     */
    public SimpleLedFeedback() {
        clear();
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

    /**
     * Value of this variable will be copied into the .field member variables.
     * <p>
     * Sets .field variables  = .resource variables.
     *
     * @param resource (contains values that will be used to set .field variables)
     */
    public final void copyFrom(StatusFlags resource) {

        // Alpha and hasAlpha are copied together, so alpha is only meaningful when hasAlpha is
        // true.
        this.alpha = resource.getAlpha();

        this.hasAlpha = resource.getHasAlpha();

        this.blue = resource.getBlue();

        this.green = resource.getGreen();

        this.red = resource.getRed();

        this.enabled = resource.isEnabled();

    }
    
    /**
     * Resets all fields to their default values.
     */
    final void clear() {

        // After clear, alpha is 0 and hasAlpha is false, so the zero alpha should be read as "no
        // alpha" rather than fully transparent.
        this.alpha = 0;

        this.hasAlpha = false;

        this.blue = 0;

        this.green = 0;

        this.red = 0;

        this.enabled = false;

    }

    /**
     * Colour channels are plain ints, and nothing here limits their range; any int from the source
     * is kept as is.
     */
    private int alpha;
    private boolean hasAlpha;
    private int blue;
    private int green;
    private int red;
    private boolean enabled;

}
