package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * Growable list of double samples (one trace of a log); size is the number of samples in use.
 */
public class DataSeries {

    public DataSeries() {
        this(10);
    }

    public DataSeries(int capacity) {
        data = new double[Math.max(capacity, 1)];
    }

    public double[] data;
    public int size;

    public void add(double value) {
        ensureCapacity(size + 1);
        data[size++] = value;
    }

    public void append(double value) {
        add(value);
    }

    public void addValue(double value) {
        add(value);
    }

    public double get(int index) {
        if (index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return data[index];
    }

    public double valueAt(int index) {
        return get(index);
    }

    public double getValue(int index) {
        return get(index);
    }

    public int size() {
        return size;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = Arrays.copyOf(data, Math.max(capacity, data.length * 2));
        }
    }

    public void trimToSize() {
        if (data.length > size) {
            data = Arrays.copyOf(data, Math.max(size, 1));
        }
    }

    public void clear() {
        size = 0;
    }

    public void reset() {
        clear();
    }

    /**
     * Clears and goes back to the given capacity.
     */
    public void reset(int capacity) {
        data = new double[Math.max(capacity, 1)];
        size = 0;
    }

    public double[] toArray() {
        return Arrays.copyOf(data, size);
    }

}
