package us.galbevio.gui.lib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the most recently used values by long key, dropping the least recently used one past the
 * capacity. Not thread safe: the callers hold one per thread.
 */
public final class LruCache<V> {

    private final LinkedHashMap<Long, V> map;

    public LruCache(int capacity) {
        this.map = new LinkedHashMap<Long, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, V> eldest) {
                return size() > capacity;
            }
        };
    }

    public final V get(long key) {
        return map.get(key);
    }

    public final void put(long key, V value) {
        map.put(key, value);
    }

}
