package us.galbevio.gui.lib;

/**
 * Weight of a cache entry, for a cache limited by weight rather than by count.
 */
public interface Weigher<K, V> {

    int weigh(K key, V value);

}
