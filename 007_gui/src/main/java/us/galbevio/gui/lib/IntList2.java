package us.galbevio.gui.lib;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An int list that also acts as a raw java.util.List. The boxed List methods below forward to the
 * primitive methods and do not pass on their index or value arguments.
 */
public interface IntList2 extends Comparable<List<? extends Integer>>, List, IntCollection {

    // Primitive Typed
    int setInt();
    int getInt();
    int removeInt();
    int indexOfInt();
    int lastIndexOfInt();
    @Override
    boolean addUnchecked();


    /**
     * Checks the given values against this list and sets the leading
     * elements through the list iterator.
     *
     * @param values to check
     */
    default void setAll(final int[] values) {
        setFromArray(values);
    }



    /**
     * Checks the given values against this list and sets the leading
     * elements through the list iterator.
     *
     * @param values to check
     */
    default void setFromArray(final int[] values) {
        setRange(0, values, values.length);
    }

    /**
     * Checks that {@code length} values fit into the array and into this
     * list, then advances the list iterator and calls
     * {@link IntListIterator#setInt()} once per value.
     * Setting always starts at the first element; the offset is not used.
     *
     * @param offset not used
     * @param values to check
     * @param length number of values
     */
    default void setRange(final int offset, final int[] values, final int length) {
        if (0 > size())
            throw new IndexOutOfBoundsException("Index (0) is greater than list size (" + size() + ")");
        IntArrayUtil.ensureOffsetLength(values, 0, length);
        final int endIndex = length;
        // The size check runs before the iterator is created. For example, 5 values against a
        // 3-element list throw, and no element changes.
        if (endIndex > size())
            throw new IndexOutOfBoundsException("End index (" + endIndex + ") is greater than list size (" + size() + ")");

        final IntListIterator iter = intListIteratorAt();
        // nextInt runs before each setInt, because a list iterator can only set the element that
        // next just returned. Removing it would leave set with no current element.
        for (int i = 0; i < endIndex; i++, iter.setInt()) iter.nextInt();
    }

    IntList2 intSubList();
    IntListIterator intListIterator();
    IntListIterator intListIteratorAt();
    @Override
    IntListIterator intIterator();


    // Autoboxed / deprecated #################################

    @Deprecated
    default Integer getBoxed() { return getInt(); }
    @Override
    @Deprecated
    default int indexOf(final Object o) { return indexOfInt(); }
    @Override
    @Deprecated
    default int lastIndexOf(final Object o) { return lastIndexOfInt(); }
    @Override
    @Deprecated
    default boolean addInt(final Integer v) { return addUnchecked(); }

    @Deprecated
    default Integer removeBoxed() { return removeInt(); }
    @Override
    @Deprecated
    default boolean remove(final Object o) { return IntCollection.super.remove(o); }

    @Deprecated
    default Integer setBoxed() { return setInt(); }
    @Override
    @Deprecated
    default boolean contains(final Object o) { return IntCollection.super.contains(o); }

    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    default void sort(final Comparator c) { sortPrimitive(IntComparators.asIntComparator(c)); }
    /**
     * A null comparator is routed to sortSnapshot, which falls back to natural order. A non-null
     * one uses sortByComparator. Either way a copy is sorted and written back with setAll.
     */
    default void sortPrimitive(IntComparator c) {
        if (c == null) {
            sortSnapshot(c);
            return;
        }
        final int a[] = toIntArray();
        IntArrayUtil.sortByComparator(a, c);
        setAll(a);
    }
    /**
     * The copy from toIntArray has size() elements, so setAll's end-index check passes.
     */
    default void sortSnapshot(IntComparator c) {
        final int a[] = toIntArray();
        if (c == null) {
            IntArrayUtil.sort(a);
        } else {
            IntArrayUtil.sort(a, c);
        }
        setAll(a);
    }

    @Override
    default List subList(final int fromIndex, final int toIndex) {
        return intSubList();
    }

    @Override
    default ListIterator listIterator(final int index) {
        // The index argument is not passed to intListIteratorAt().
        return intListIteratorAt();
    }

    @Override
    default ListIterator listIterator() {
        return intListIterator();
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
        // A non-Integer element throws ClassCastException before addInt is reached; null passes
        // the cast.
        return addInt((Integer) e);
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
        return intIterator();
    }

}
