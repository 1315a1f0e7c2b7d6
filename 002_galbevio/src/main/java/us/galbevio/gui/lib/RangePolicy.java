package us.galbevio.gui.lib;

/**
 * Defines the axis range behavior of a ChartSeries
 *
 */
public enum RangePolicy {
    FIXED,      // no change in size
    /**
     * This is the policy XmlChart uses when range_policy is absent.
     */
    EXPANDING,  // will only expand, but never shrink
}
