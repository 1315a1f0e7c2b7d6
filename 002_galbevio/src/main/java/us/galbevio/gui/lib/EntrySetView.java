/*
 * Entry-set view over a LocalCache. Iteration walks the cache's segments through
 * LocalEntryIterator, while contains and remove go through the cache's own lookups rather than the
 * backing map given to the superclass.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

final class EntrySetView<K, V> extends CacheSetView<K, V, Map.Entry<K, V>> {

    EntrySetView(LocalCache<K, V> map, ConcurrentMap<?, ?> backingMap) {
        super(backingMap);
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new LocalEntryIterator(map);
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
        Object key = e.getKey();
        if (key == null) {
            return false;
        }
        // An entry matches only when get returns a non-null value for its key and the cache's
        // value equivalence holds, so a key with no live value counts as absent.
        V v = map.get(key);

        return v != null && map.valueEquivalence.equivalent(e.getValue(), v);
    }

    @Override
    public boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
        Object key = e.getKey();
        // Removal happens only if the cache still maps the key to that value; a null key
        // short-circuits to false.
        return key != null && map.remove(key, e.getValue());
    }

    private LocalCache<K, V> map;

}
