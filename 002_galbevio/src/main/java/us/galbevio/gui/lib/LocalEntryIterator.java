/*
 * Yields each live entry of a LocalCache as the CacheEntry the base iterator prepared.
 */
package us.galbevio.gui.lib;

final class LocalEntryIterator<K, V> extends HashIterator<CacheEntry<K, V>> {

    LocalEntryIterator(LocalCache<K, V> map) {
        super(map);
    }

    @Override
    public CacheEntry<K, V> next() {
        return nextNode();
    }

}
