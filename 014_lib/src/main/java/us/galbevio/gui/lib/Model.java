package us.galbevio.gui.lib;

/**
 * The model a {@link ModelBinding} holds; its callers use no member of it.
 */
public interface Model {
}
