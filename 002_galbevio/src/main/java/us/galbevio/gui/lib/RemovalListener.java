package us.galbevio.gui.lib;

/**
 * Told of every entry a cache removes.
 */
public interface RemovalListener<K, V> {

    void onRemoval(K key, V value);

}
