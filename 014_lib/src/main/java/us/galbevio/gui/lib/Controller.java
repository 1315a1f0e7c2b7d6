package us.galbevio.gui.lib;

/**
 * The controller a {@link ModelBinding} holds with its model; its callers use no member of it.
 */
public interface Controller {
}
