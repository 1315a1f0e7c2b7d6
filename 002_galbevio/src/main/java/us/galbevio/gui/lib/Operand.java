package us.galbevio.gui.lib;

/**
 * An element that {@link GrowableArray} keeps and reuses.
 */
public interface Operand {
}
