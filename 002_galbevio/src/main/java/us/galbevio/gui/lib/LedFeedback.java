package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleLedFeedbackProperty values; the property class implements it.
 */
public interface LedFeedback {

    int getAlpha();

    int getBlue();

    int getGreen();

    int getRed();

    boolean isAlphaAvailable();

    boolean isEnabled();

}
