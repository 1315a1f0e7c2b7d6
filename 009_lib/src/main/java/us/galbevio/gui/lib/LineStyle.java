package us.galbevio.gui.lib;

/**
 * Line style of a chart trace
 *
 */
public enum LineStyle {
    /**
     * Continuous line.
     */
    SOLID_LINE,
    DASHED_LINE,
    /**
     * Markers only, no joining line.
     */
    INDIVIDUAL_POINTS
}
