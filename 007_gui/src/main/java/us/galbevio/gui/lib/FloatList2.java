package us.galbevio.gui.lib;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A float list that also acts as a raw java.util.List. The boxed List methods below forward to the
 * primitive methods and do not pass on their index or value arguments.
 */
public interface FloatList2 extends Comparable<List<? extends Float>>, List, FloatCollection {

    // Primitive Typed
    float setFloat();
    float getFloat();
    float removeFloat();
    int indexOfFloat();
    int lastIndexOfFloat();
    @Override
    boolean addUnchecked();


    /**
     * Checks the given values against this list and sets the leading
     * elements through the list iterator.
     *
     * @param values to check
     */
    default void setAll(final float[] values) {
        setFromArray(values);
    }



    /**
     * Checks the given values against this list and sets the leading
     * elements through the list iterator.
     *
     * @param values to check
     */
    default void setFromArray(final float[] values) {
        setRange(0, values, values.length);
    }

    /**
     * Checks that {@code length} values fit into the array and into this
     * list, then calls {@link FloatListIterator#setFloat()} once per value.
     * Setting always starts at the first element; the offset is not used.
     *
     * @param offset not used
     * @param values to check
     * @param length number of values
     */
    default void setRange(final int offset, final float[] values, final int length) {
        if (0 > size())
            throw new IndexOutOfBoundsException("Index (0) is greater than list size (" + size() + ")");
        FloatArrayUtil.ensureOffsetLength(values, 0, length);
        final int endIndex = length;
        // The size check runs before any element is touched. For example, 5 values against a
        // 3-element list throw here, and nothing is set.
        if (endIndex > size())
            throw new IndexOutOfBoundsException("End index (" + endIndex + ") is greater than list size (" + size() + ")");

        final FloatListIterator iter = floatListIteratorAt();
        for (int i = 0; i < endIndex; i++) iter.setFloat();
    }

    FloatList2 floatSubList();
    FloatListIterator floatListIterator();
    FloatListIterator floatListIteratorAt();
    @Override
    FloatListIterator floatIterator();


    // Autoboxed / deprecated #################################

    @Deprecated
    default Float getBoxed() { return getFloat(); }
    @Override
    @Deprecated
    default int indexOf(final Object o) { return indexOfFloat(); }
    @Override
    @Deprecated
    default int lastIndexOf(final Object o) { return lastIndexOfFloat(); }
    @Override
    @Deprecated
    default boolean addFloat(final Float v) { return addUnchecked(); }

    @Deprecated
    default Float removeBoxed() { return removeFloat(); }
    @Override
    @Deprecated
    default boolean remove(final Object o) { return FloatCollection.super.remove(o); }

    @Deprecated
    default Float setBoxed() { return setFloat(); }
    @Override
    @Deprecated
    default boolean contains(final Object o) { return FloatCollection.super.contains(o); }

    /**
     * The raw Comparator is adapted to a FloatComparator. A null comparator reaches sortPrimitive
     * as null and means natural order.
     */
    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    default void sort(final Comparator c) { sortPrimitive(FloatComparators.asFloatComparator(c)); }
    /**
     * Sorts a copy taken by toFloatArray and writes it back through setAll. The copy has exactly
     * size() elements, so the end-index check in setRange always passes.
     */
    default void sortPrimitive(FloatComparator c) {
        final float a[] = toFloatArray();
        if (c == null) {
            FloatArrayUtil.sort(a);
        } else {
            FloatArrayUtil.sort(a, c);
        }
        setAll(a);
    }

    @Override
    default List subList(final int fromIndex, final int toIndex) {
        // The sub list comes from floatSubList() alone; fromIndex and toIndex do not reach it.
        return floatSubList();
    }

    @Override
    default ListIterator listIterator(final int index) {
        // The index argument is not passed to floatListIteratorAt().
        return floatListIteratorAt();
    }

    @Override
    default ListIterator listIterator() {
        return floatListIterator();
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
        // A non-Float element throws ClassCastException before addFloat is reached; null passes
        // the cast.
        return addFloat((Float) e);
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
        return floatIterator();
    }

}
