package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The values of a repeated float field.
 */
public class FloatList extends RepeatedBase {

    public static FloatList newInstance() {
        return new FloatList();
    }

    public static FloatList create() {
        return new FloatList();
    }

    public FloatList() {
    }

    public float get(final int index) {
        checkIndex(index);
        return values[index];
    }

    public FloatList set(final int index, final float value) {
        checkIndex(index);
        values[index] = value;
        return this;
    }

    public FloatList add(final float value) {
        ensureCapacity(length + 1);
        values[length++] = value;
        return this;
    }

    public FloatList addAll(final float[] source) {
        ensureCapacity(length + source.length);
        System.arraycopy(source, 0, values, length, source.length);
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
        System.arraycopy(other.values, 0, values, length, other.length);
        length += other.length;
        return this;
    }

    @Override
    public FloatList clear() {
        length = 0;
        return this;
    }

    public float[] array() {
        return values;
    }

    public float[] toArray() {
        return Arrays.copyOf(values, length);
    }

    public void ensureCapacity(final int capacity) {
        if (capacity > values.length) {
            values = Arrays.copyOf(values, Math.max(capacity, values.length * 2));
        }
    }


    @Override
    protected Object element(final int index) {
        return values[index];
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FloatList)) return false;
        final FloatList other = (FloatList) o;
        if (length != other.length) return false;
        for (int i = 0; i < length; i++) {
            if (!Strings.isEqual(values[i], other.values[i])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + Float.floatToIntBits(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        return Arrays.toString(toArray());
    }

    private float[] values = new float[0];

}
