package us.galbevio.gui.lib;

/**
 * @param <T> the created type
 */
public interface Factory<T> {

    /**
     * Produces a T; whether instances are new or shared is left to implementations.
     */
    T get();

}
