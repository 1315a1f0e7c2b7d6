package us.galbevio.gui.lib;

/**
 * Computes the value of a cache key that the cache does not hold yet.
 */
public abstract class ValueLoader<K, V> {

    public abstract V load(K key) throws Exception;

}
