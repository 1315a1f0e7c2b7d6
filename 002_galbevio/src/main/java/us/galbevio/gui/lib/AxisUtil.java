package us.galbevio.gui.lib;

/**
 * The chart factory under the name the custom-plots selection listener calls it by.
 */
public final class AxisUtil extends ChartFactory {
}
