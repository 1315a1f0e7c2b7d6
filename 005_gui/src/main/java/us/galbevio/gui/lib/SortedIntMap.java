/*
 * Sorted map with Integer values layered on ObjectIntMap: implementers supply typed entry, key and
 * value collections plus sub, head and tail views. The java.util SortedMap and Map methods forward
 * to these, casting keys to K unchecked.
 */
package us.galbevio.gui.lib;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public interface SortedIntMap<K> extends SortedMap<K, Integer>, ObjectIntMap<K> {
    @Override
    SortedObjectSet<IntMapEntry<K>> entryCollection();


    @Override
    SortedObjectSet<K> keyCollection();

    @Override
    IntCollection valueCollection();

    SortedIntMap<K> subMapView(K fromKey, K toKey);

    SortedIntMap<K> headMapView(K toKey);

    SortedIntMap<K> tailMapView(K fromKey);

    @Deprecated
    default SortedObjectSet<Map.Entry<K, Integer>> entrySetView() {
        // Re-casts the same set through a raw type, so entrySetView, entries and entrySet all
        // return entryCollection's set.
        return (SortedObjectSet<Map.Entry<K, Integer>>) (SortedObjectSet) entryCollection();
    }

    @Override
    @Deprecated
    default ObjectSet entries() {
        return entrySetView();
    }

    @Override
    @Deprecated
    default Set entrySet() {
        return entrySetView();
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
    default SortedMap tailMap(Object fromKey) {
        // The cast to K is unchecked, so a wrong key type fails only where tailMapView uses it.
        return tailMapView((K) fromKey);
    }

    @Override
    default SortedMap headMap(Object toKey) {
        return headMapView((K) toKey);
    }

    @Override
    default SortedMap subMap(Object fromKey, Object toKey) {
        return subMapView((K) fromKey, (K) toKey);
    }
}
