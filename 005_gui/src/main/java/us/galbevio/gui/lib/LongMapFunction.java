package us.galbevio.gui.lib;

import java.util.function.ToLongFunction;

import it.unimi.dsi.fastutil.Function;

@FunctionalInterface
public interface LongMapFunction<K> extends ToLongFunction<K>, Function {
    /**
     * Both defaults, and put, throw UnsupportedOperationException. putLongIfAbsent stores through
     * put, and removeLong calls nullLongValue when the key is present.
     */
    default long defaultLongValue() {
        throw new UnsupportedOperationException();
    }

    default long nullLongValue() {
        throw new UnsupportedOperationException();
    }


    default long put(K key, long value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    default Long putLongIfAbsent(K key, Long value) {
        boolean containsKey = this.containsKey(key);
        long oldValue = this.put(key, value.longValue());
        return containsKey ? oldValue : null;
    }

    @Deprecated
    default Long getLong(Object key) {
        long value;
        // Boxed null only when longValue(key) is 0 and the key is absent.
        return (value = this.longValue(key)) == 0L && !this.containsKey(key) ? null : value;
    }

    @Deprecated
    default Long removeLong(Object obj) {
        return this.containsKey(obj) ? this.nullLongValue() : null;
    }

    @Override
    default long applyAsLong(K value) {
        return this.longValue(value);
    }

    long longValue(Object key);

    @Override
    @Deprecated
    default Object get(Object key) {
        return this.getLong(key);
    }
}
