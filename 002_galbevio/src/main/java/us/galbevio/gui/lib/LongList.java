package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The values of a repeated int64 field.
 */
public class LongList extends RepeatedBase {

    public static LongList newInstance() {
        return new LongList();
    }

    public static LongList newEmptyInstance() {
        return new LongList();
    }

    public static LongList create() {
        return new LongList();
    }

    public LongList() {
    }

    public long get(final int index) {
        checkIndex(index);
        return array[index];
    }

    public LongList set(final int index, final long value) {
        checkIndex(index);
        array[index] = value;
        return this;
    }

    public LongList add(final long value) {
        ensureCapacity(length + 1);
        array[length++] = value;
        return this;
    }

    public LongList addAll(final long[] source) {
        ensureCapacity(length + source.length);
        System.arraycopy(source, 0, array, length, source.length);
        length += source.length;
        return this;
    }

    public LongList copyFrom(final LongList other) {
        length = 0;
        return mergeFrom(other);
    }

    /**
     * Appends the other's values.
     */
    public LongList mergeFrom(final LongList other) {
        ensureCapacity(length + other.length);
        System.arraycopy(other.array, 0, array, length, other.length);
        length += other.length;
        return this;
    }

    @Override
    public LongList clear() {
        length = 0;
        return this;
    }

    public long[] toArray() {
        return Arrays.copyOf(array, length);
    }

    /**
     * Makes room for count more values.
     */
    public LongList reserve(final int count) {
        ensureCapacity(length + count);
        return this;
    }

    public int remainingCapacity() {
        return array.length - length;
    }

    public void ensureCapacity(final int capacity) {
        if (capacity > array.length) {
            array = Arrays.copyOf(array, Math.max(capacity, array.length * 2));
        }
    }


    @Override
    protected Object element(final int index) {
        return array[index];
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LongList)) return false;
        final LongList other = (LongList) o;
        if (length != other.length) return false;
        for (int i = 0; i < length; i++) {
            if (array[i] != other.array[i]) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + Long.hashCode(array[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        return Arrays.toString(toArray());
    }

    long[] array = new long[0];

}
