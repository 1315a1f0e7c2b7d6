package us.galbevio.gui.lib;

/**
 * Function that may throw checked exceptions, which java.util.function.Function cannot do.
 */
public abstract class ThrowingFunction<K, V> {

    /**
     * Applies this function to the given argument.
     *
     * @param s the function argument
     * @return the function result
     */
    public abstract V apply(K s) throws Exception;
}
