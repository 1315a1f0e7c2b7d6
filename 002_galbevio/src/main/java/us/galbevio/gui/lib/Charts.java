package us.galbevio.gui.lib;

/**
 * The chart factory under the name the log viewer's chart list calls it by.
 */
public final class Charts extends ChartFactory {
}
