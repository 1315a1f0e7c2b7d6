package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The values of a repeated fixed32 field.
 */
public class Fixed32List extends RepeatedBase {

    public static Fixed32List newInstance() {
        return new Fixed32List();
    }

    public static Fixed32List newEmptyInstance() {
        return new Fixed32List();
    }

    public static Fixed32List create() {
        return new Fixed32List();
    }

    public Fixed32List() {
    }

    public int get(final int index) {
        checkIndex(index);
        return array[index];
    }

    public Fixed32List set(final int index, final int value) {
        checkIndex(index);
        array[index] = value;
        return this;
    }

    public Fixed32List add(final int value) {
        ensureCapacity(length + 1);
        array[length++] = value;
        return this;
    }

    public Fixed32List addAll(final int[] source) {
        ensureCapacity(length + source.length);
        System.arraycopy(source, 0, array, length, source.length);
        length += source.length;
        return this;
    }

    public Fixed32List copyFrom(final Fixed32List other) {
        length = 0;
        return mergeFrom(other);
    }

    /**
     * Appends the other's values.
     */
    public Fixed32List mergeFrom(final Fixed32List other) {
        ensureCapacity(length + other.length);
        System.arraycopy(other.array, 0, array, length, other.length);
        length += other.length;
        return this;
    }

    @Override
    public Fixed32List clear() {
        length = 0;
        return this;
    }

    public int[] toArray() {
        return Arrays.copyOf(array, length);
    }

    /**
     * Makes room for count more values.
     */
    public Fixed32List reserve(final int count) {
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
        if (!(o instanceof Fixed32List)) return false;
        final Fixed32List other = (Fixed32List) o;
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
