package us.galbevio.gui.lib;

/**
 * What a {@link Variable} refers to; its callers use no member of it.
 */
public interface Expression {
}
