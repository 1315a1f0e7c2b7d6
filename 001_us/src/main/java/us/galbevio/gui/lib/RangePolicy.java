package us.galbevio.gui.lib;

/**
 * Indicates how an axis should deal with incoming values that
 * may be outside the chart range setup
 */
public enum RangePolicy {
    /**
     * Axis behavior for values outside the configured range.
     */
    FIXED, EXPANDING
}
