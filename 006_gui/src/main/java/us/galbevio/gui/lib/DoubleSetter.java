package us.galbevio.gui.lib;

/**
 * Takes a float setting, e.g. a message setter.
 */
@FunctionalInterface
public interface DoubleSetter {

    void accept(float value);

}
