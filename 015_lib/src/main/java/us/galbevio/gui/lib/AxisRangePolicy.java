package us.galbevio.gui.lib;

/**
 * Whether the displayed range can still exceed the min / max value
 */
public enum AxisRangePolicy {
    /**
     * The range can't expand
     */
    FIXED,
    /**
     * The range can expand beyond [min, max]
     */
    EXPANDING;

}
