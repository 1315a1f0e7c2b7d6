package us.galbevio.gui.lib;

/**
 * General trace plot styles
 */
public enum LineStyle {
    /**
     * Drawing style for a trace, also parsed from XML trace attributes.
     */
    SOLID_LINE, DASHED_LINE, INDIVIDUAL_POINTS
}
