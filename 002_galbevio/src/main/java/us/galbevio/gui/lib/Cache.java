package us.galbevio.gui.lib;

/**
 * A cache that loads the value of a key it does not hold.
 */
public interface Cache<K, V> {

    V get(K key);

}
