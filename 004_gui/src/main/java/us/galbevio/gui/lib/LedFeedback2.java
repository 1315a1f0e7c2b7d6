/*
 * Read view of an LED's active flag and its red, green and blue values.
 */
package us.galbevio.gui.lib;

public interface LedFeedback2 {
    boolean isActive();
    int getRed();
    int getGreen();
    int getBlue();
}
