/*
 * Key-set view of a LocalCache. Iteration walks the cache segments through KeyIterator, while
 * membership and removal go straight to the backing map passed in.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.concurrent.ConcurrentMap;

final class KeySetView<K> extends CacheSetView<K, Object, K> {

    KeySetView(LocalCache<K, ?> map, ConcurrentMap<K, Object> backingMap) {
        super(backingMap);
        this.map = map;
    }

    @Override
    public Iterator<K> iterator() {
        return new KeyIterator(map);
    }

    @Override
    public boolean contains(Object o) {
        return backingMap.containsKey(o);
    }

    @Override
    public boolean remove(Object o) {
        // Returns true only when a non-null value was removed for the key.
        return backingMap.remove(o) != null;
    }

    private LocalCache<K, ?> map;

}
