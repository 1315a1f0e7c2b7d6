/*
 * Read view of a range given by a low and a high double.
 */
package us.galbevio.gui.lib;

public interface DoubleRange {
    double getLow();
    double getHigh();
}
