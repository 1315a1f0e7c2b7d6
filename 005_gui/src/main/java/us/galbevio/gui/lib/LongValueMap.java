/*
 * Adapts java.util.Map's boxed methods to a map of long values built on LongMapFunction.
 * Implementers supply size, containsKey, the key, value and entry views, hasNullValue and the
 * primitive longValue and put. Map's keySet, values and entrySet forward to those views, and get,
 * put, remove, merge, replace and getOrDefault route to the long-named defaults, which in turn go
 * through Map's own default logic or LongMapFunction's.
 */
package us.galbevio.gui.lib;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import it.unimi.dsi.fastutil.longs.LongCollection;
import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

public interface LongValueMap<K> extends Map, LongMapFunction {
    @Override
    int size();

    @Override
    boolean containsKey(Object key);

    ObjectSet<K> keyCollection();

    LongCollection valueCollection();

    ObjectSet<Object2LongMap.Entry<K>> entrySetView();

    boolean hasNullValue();

    @Deprecated
    default ObjectSet<Map.Entry<K, Long>> entryCollection() {
        // The raw cast reinterprets the same entry view, not a copy.
        return (ObjectSet<Map.Entry<K, Long>>) (ObjectSet) entrySetView();
    }

    @Override
    @Deprecated
    default Long putLongIfAbsent(Object key, Long value) {
        // Checks containsKey before the primitive put, so the previous value comes back only for a
        // key that was present, otherwise null.
        return LongMapFunction.super.putLongIfAbsent((K) key, value);
    }

    @Override
    @Deprecated
    default Long getLong(Object key) {
        return LongMapFunction.super.getLong(key);
    }

    @Override
    @Deprecated
    default Long removeLong(Object key) {
        return LongMapFunction.super.removeLong(key);
    }

    @Override
    @Deprecated
    default Set entrySet() {
        return entryCollection();
    }

    @Override
    default Collection values() {
        return valueCollection();
    }

    @Override
    default Set keySet() {
        return keyCollection();
    }

    @Override
    default void clear() {
        // Throws unless an implementer overrides it.
        throw new UnsupportedOperationException();
    }


    @Override
    @Deprecated
    default boolean containsValue(Object value) {
        // Null is never held as a value; otherwise membership is tested on valueCollection.
        if (value == null) {
            return false;
        } else {
            return this.valueCollection().contains(value);
        }
    }

    @Deprecated
    default Long getLongOrDefault(Object key, Long defaultValue) {
        // Map's default getOrDefault calls get and containsKey, and get here resolves through
        // getLong.
        return (Long) Map.super.getOrDefault(key, defaultValue);
    }

    @Deprecated
    default Long putLongIfAbsent2(K key, Long value) {
        return (Long) Map.super.putIfAbsent(key, value);
    }

    @Override
    @Deprecated
    default boolean remove(Object key, Object value) {
        return Map.super.remove(key, value);
    }

    @Deprecated
    default boolean replaceLongIfEqual(K key, Long oldValue, Long newValue) {
        return Map.super.replace(key, oldValue, newValue);
    }

    @Deprecated
    default Long replaceLong(K key, Long value) {
        return (Long) Map.super.replace(key, value);
    }

    @Deprecated
    default Long mergeLong(K key, Long value, BiFunction<? super Long, ? super Long, ? extends Long> remapping) {
        // Map's default merge calls get, put and remove, which route back into this interface's
        // long-specific defaults.
        return (Long) Map.super.merge(key, value, remapping);
    }

    @Override
    @Deprecated
    default Object remove(Object key) {
        // Yields nullLongValue() for a present key and null otherwise; these defaults drop no
        // entry themselves.
        return this.removeLong(key);
    }

    @Override
    @Deprecated
    default Object get(Object key) {
        return this.getLong(key);
    }

    @Override
    @Deprecated
    default Object put(Object key, Object value) {
        // A value that is not a Long throws ClassCastException, and a null value throws when
        // unboxed.
        return this.putLongIfAbsent((K) key, (Long) value);
    }

    @Override
    @Deprecated
    default Object merge(Object key, Object value, BiFunction remapping) {
        return this.mergeLong((K) key, (Long) value, remapping);
    }

    @Override
    @Deprecated
    default Object replace(Object key, Object value) {
        return this.replaceLong((K) key, (Long) value);
    }

    @Override
    @Deprecated
    default boolean replace(Object key, Object oldValue, Object newValue) {
        return this.replaceLongIfEqual((K) key, (Long) oldValue, (Long) newValue);
    }

    @Override
    @Deprecated
    default Object putIfAbsent(Object key, Object value) {
        return this.putLongIfAbsent2((K) key, (Long) value);
    }

    @Override
    @Deprecated
    default Object getOrDefault(Object key, Object defaultValue) {
        return this.getLongOrDefault(key, (Long) defaultValue);
    }


}
