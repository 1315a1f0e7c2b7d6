package us.galbevio.gui.lib;

/**
 * Configures the type of line the chart series uses
 *
 */
public enum LineStyle {
    SOLID_LINE,
    DASHED_LINE,
    /**
     * Draws markers only; FeedbackChannel uses it for sampled values such as packet loss and
     * latency.
     */
    INDIVIDUAL_POINTS,
}
