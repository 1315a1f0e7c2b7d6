package us.galbevio.gui.lib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most the builder's maximum size, dropping the least recently used entry; a value
 * the loader fails on is not cached and the failure is thrown unchecked.
 */
public final class LocalCache<K, V> implements Cache<K, V> {

    private final ValueLoader<? super K, V> loader;
    private final Map<K, V> entries;

    public LocalCache(CacheBuilder<? super K, ? super V> builder, ValueLoader<? super K, V> loader) {
        this.loader = loader;
        final long maximumSize = builder.maximumSize;
        this.entries = new LinkedHashMap<>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return maximumSize != -1 && size() > maximumSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        V value = entries.get(key);
        if (value == null) {
            try {
                value = loader.load(key);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            entries.put(key, value);
        }
        return value;
    }

}
