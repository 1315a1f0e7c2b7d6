package us.galbevio.gui.lib;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A long list that also acts as a raw java.util.List. The boxed List methods below forward to the
 * primitive methods and do not pass on their index or value arguments.
 */
public interface LongList extends Comparable<List<? extends Long>>, List, LongCollection {

    // Primitive Typed
    long setLong();
    long getLong();
    long removeLong();
    int indexOfLong();
    int lastIndexOfLong();
    @Override
    boolean addUnchecked();


    /**
     * Checks the given values against this list and sets the leading
     * elements through the list iterator.
     *
     * @param values to check
     */
    default void setAll(final long[] values) {
        setFromArray(values);
    }



    /**
     * Checks the given values against this list and sets the leading
     * elements through the list iterator.
     *
     * @param values to check
     */
    default void setFromArray(final long[] values) {
        setRange(0, values, values.length);
    }

    /**
     * Checks that {@code length} values fit into the array and into this
     * list, then advances the list iterator and calls
     * {@link LongListIterator#setLong()} once per value.
     * Setting always starts at the first element; the offset is not used.
     *
     * @param offset not used
     * @param values to check
     * @param length number of values
     */
    default void setRange(final int offset, final long[] values, final int length) {
        if (0 > size())
            throw new IndexOutOfBoundsException("Index (0) is greater than list size (" + size() + ")");
        LongArrayUtil.ensureOffsetLength(values, 0, length);
        final int endIndex = length;
        // The size check runs before the iterator is created. For example, 5 values against a
        // 3-element list throw, and no element changes.
        if (endIndex > size())
            throw new IndexOutOfBoundsException("End index (" + endIndex + ") is greater than list size (" + size() + ")");

        final LongListIterator iter = longListIteratorAt();
        // nextLong runs before each setLong, because a list iterator can only set the element that
        // next just returned. Removing it would leave set with no current element.
        for (int i = 0; i < endIndex; i++, iter.setLong()) iter.nextLong();
    }

    LongList longSubList();
    LongListIterator longListIterator();
    LongListIterator longListIteratorAt();
    @Override
    LongListIterator longIterator();


    // Autoboxed / deprecated #################################

    @Deprecated
    default Long getBoxed() { return getLong(); }
    @Override
    @Deprecated
    default int indexOf(final Object o) { return indexOfLong(); }
    @Override
    @Deprecated
    default int lastIndexOf(final Object o) { return lastIndexOfLong(); }
    @Override
    @Deprecated
    default boolean addLong(final Long v) { return addUnchecked(); }

    @Deprecated
    default Long removeBoxed() { return removeLong(); }
    @Override
    @Deprecated
    default boolean remove(final Object o) { return LongCollection.super.remove(o); }

    @Deprecated
    default Long setBoxed() { return setLong(); }
    @Override
    @Deprecated
    default boolean contains(final Object o) { return LongCollection.super.contains(o); }

    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    default void sort(final Comparator c) { sortPrimitive(LongComparators.asLongComparator(c)); }
    /**
     * A null comparator is routed to sortSnapshot, which falls back to natural order. A non-null
     * one uses sortByComparator. Either way a copy is sorted and written back with setAll.
     */
    default void sortPrimitive(LongComparator c) {
        if (c == null) {
            sortSnapshot(c);
            return;
        }
        final long a[] = toLongArray();
        LongArrayUtil.sortByComparator(a, c);
        setAll(a);
    }
    /**
     * The copy from toLongArray has size() elements, so setAll's end-index check passes.
     */
    default void sortSnapshot(LongComparator c) {
        final long a[] = toLongArray();
        if (c == null) {
            LongArrayUtil.sort(a);
        } else {
            LongArrayUtil.sort(a, c);
        }
        setAll(a);
    }

    @Override
    default List subList(final int fromIndex, final int toIndex) {
        return longSubList();
    }

    @Override
    default ListIterator listIterator(final int index) {
        // The index argument is not passed to longListIteratorAt().
        return longListIteratorAt();
    }

    @Override
    default ListIterator listIterator() {
        return longListIterator();
    }
    @Override
    @Deprecated
    default void add(int index, Object element) {
        // optional
    }
    @Override
    @Deprecated
    default Object get(int index) {
        return getBoxed();
    }
    @Override
    @Deprecated
    default boolean add(final Object e) {
        // A non-Long element throws ClassCastException before addLong is reached; null passes the
        // cast.
        return addLong((Long) e);
    }
    @Override
    @Deprecated
    default Object set(int index, Object element) {
        return setBoxed();
    }
    @Override
    @Deprecated
    default Object remove(int index) {
        return removeBoxed();
    }
    @Override
    default Iterator iterator() {
        return longIterator();
    }

}
