package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The values of a repeated float field.
 */
public class FloatList extends RepeatedBase implements SampleSource {

    public static FloatList newInstance() {
        return new FloatList();
    }

    public static FloatList newEmptyInstance() {
        return new FloatList();
    }

    public static FloatList create() {
        return new FloatList();
    }

    public FloatList() {
    }

    public float get(final int index) {
        checkIndex(index);
        return array[index];
    }

    public FloatList set(final int index, final float value) {
        checkIndex(index);
        array[index] = value;
        return this;
    }

    public FloatList add(final float value) {
        ensureCapacity(length + 1);
        array[length++] = value;
        return this;
    }

    public FloatList addAll(final float[] source) {
        ensureCapacity(length + source.length);
        System.arraycopy(source, 0, array, length, source.length);
        length += source.length;
        return this;
    }

    public FloatList copyFrom(final FloatList other) {
        length = 0;
        return mergeFrom(other);
    }

    /**
     * Appends the other's values.
     */
    public FloatList mergeFrom(final FloatList other) {
        ensureCapacity(length + other.length);
        System.arraycopy(other.array, 0, array, length, other.length);
        length += other.length;
        return this;
    }

    @Override
    public FloatList clear() {
        length = 0;
        return this;
    }

    public float[] toArray() {
        return Arrays.copyOf(array, length);
    }

    /**
     * Makes room for count more values.
     */
    public FloatList reserve(final int count) {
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
        if (!(o instanceof FloatList)) return false;
        final FloatList other = (FloatList) o;
        if (length != other.length) return false;
        for (int i = 0; i < length; i++) {
            if (!Strings.isEqual(array[i], other.array[i])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + Float.floatToIntBits(array[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        return Arrays.toString(toArray());
    }

    float[] array = new float[0];

}
