/*
 * Iterates a LocalCache's keys, taking each key from the CacheEntry the base iterator prepared.
 */
package us.galbevio.gui.lib;

final class KeyIterator<K> extends HashIterator<K> {

    KeyIterator(LocalCache<K, ?> map) {
        super(map);
    }

    @Override
    public K next() {
        return (K) nextNode().getKey();
    }

}
