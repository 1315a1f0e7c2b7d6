package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The values of a repeated varint field (int32 values).
 */
public class VarintList extends RepeatedBase implements ValueList {

    public static VarintList newInstance() {
        return new VarintList();
    }

    public static VarintList newEmptyInstance() {
        return new VarintList();
    }

    public static VarintList create() {
        return new VarintList();
    }

    public VarintList() {
    }

    public int get(final int index) {
        checkIndex(index);
        return array[index];
    }

    public VarintList set(final int index, final int value) {
        checkIndex(index);
        array[index] = value;
        return this;
    }

    public VarintList add(final int value) {
        ensureCapacity(length + 1);
        array[length++] = value;
        return this;
    }

    public VarintList addAll(final int[] source) {
        ensureCapacity(length + source.length);
        System.arraycopy(source, 0, array, length, source.length);
        length += source.length;
        return this;
    }

    public VarintList copyFrom(final VarintList other) {
        length = 0;
        return mergeFrom(other);
    }

    /**
     * Appends the other's values.
     */
    public VarintList mergeFrom(final VarintList other) {
        ensureCapacity(length + other.length);
        System.arraycopy(other.array, 0, array, length, other.length);
        length += other.length;
        return this;
    }

    @Override
    public VarintList clear() {
        length = 0;
        return this;
    }

    public int[] toArray() {
        return Arrays.copyOf(array, length);
    }

    /**
     * Makes room for count more values.
     */
    public VarintList reserve(final int count) {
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
        if (!(o instanceof VarintList)) return false;
        final VarintList other = (VarintList) o;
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
            hash = 31 * hash + array[i];
        }
        return hash;
    }

    @Override
    public String toString() {
        return Arrays.toString(toArray());
    }

    int[] array = new int[0];

}
