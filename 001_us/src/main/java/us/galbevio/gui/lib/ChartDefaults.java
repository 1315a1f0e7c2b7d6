/*
 * Declares an empty final class with no fields or methods.
 */
package us.galbevio.gui.lib;

public final class ChartDefaults {
}
