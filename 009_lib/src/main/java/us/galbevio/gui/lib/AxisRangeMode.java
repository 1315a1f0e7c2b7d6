package us.galbevio.gui.lib;

/**
 * Defines the behavior of an axis range
 *
 */
public enum AxisRangeMode {

    /**
     * The axis keeps the same range
     */
    FIXED,

    /**
     * The axis expands as additional data is added
     */
    EXPANDING,

}
