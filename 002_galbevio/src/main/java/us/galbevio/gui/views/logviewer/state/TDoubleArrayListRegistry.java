package us.galbevio.gui.views.logviewer.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.galbevio.gui.lib.DataSeries;

/**
 * Tracks every list made by newList so that trimToSize (also run by close) can shrink them all at
 * once.
 */
public class TDoubleArrayListRegistry implements AutoCloseable {

    // Registers created lists so we can efficiently resize and free memory when not needed
    public static final int DEFAULT_INITIAL_SIZE = 8192;
    int initialSize = DEFAULT_INITIAL_SIZE;
    private final List<DataSeries> lists = new ArrayList<>();
    private static final DataSeries[] EMPTY = new DataSeries[0];

    public TDoubleArrayListRegistry(int initialSize) {
        // The negated check also rejects sizes below zero.
        if (!(initialSize >= 0)) throw new IllegalArgumentException();
        this.initialSize = initialSize;
    }

    public TDoubleArrayListRegistry() {
        this(DEFAULT_INITIAL_SIZE);
    }

    /**
     * Resizes multiple lists efficiently
     *
     * @param existing  existing lists
     * @param newCount  length of the resulting array
     * @param maxLength capacity to ensure for each list
     * @return new array with length equaling newCount
     */
    public static DataSeries[] resizeMultiple(final DataSeries[] existing, final int newCount, final int maxLength) {
        // Resize array
        DataSeries[] resized = existing;
        // A count of zero always returns the shared empty array and ignores existing. Otherwise
        // missing entries are created, and when shrinking the array, entries past newCount are
        // dropped.
        if (newCount == 0) {
            return EMPTY;
        }
        if (resized == null) {
            resized = new DataSeries[newCount];
        } else if (resized.length != newCount) {
            resized = Arrays.copyOf(existing, newCount);
        }

        // Resize individual lists & create new ones as necessary
        for (int i = 0; i < newCount; i++) {
            resized[i] = resizeSingle(resized[i], maxLength);
        }
        return resized;
    }

    /**
     * Resized a single list efficiently
     *
     * @param existing  existing list
     * @param maxLength capacity to ensure for the list
     * @return resized list
     */
    public static DataSeries resizeSingle(final DataSeries existing, final int maxLength) {
        // Lists created or resized here are not registered with any registry instance.
        if (existing == null) {
            return new DataSeries(maxLength);
        }
        // Clears the contents by setting the logical size to zero while keeping the allocated
        // storage. Capacity only ever grows here, never shrinks.
        existing.size = 0;
        existing.ensureCapacity(maxLength);
        return existing;
    }

    /**
     * Affects only lists created after this call; no range check is done here, unlike in the
     * constructor.
     */
    public void setInitialSize(int newDefaultCapacity) {
        this.initialSize = newDefaultCapacity;
    }

    public DataSeries newList() {
        DataSeries list = new DataSeries(initialSize);
        lists.add(list);
        return list;
    }

    public DataSeries[] newLists(int n) {
        DataSeries[] collection = new DataSeries[n];
        for (int i = 0; i < collection.length; i++)
            collection[i] = newList();
        return collection;
    }

    public void trimToSize() {
        for (DataSeries list : lists)
            list.trimToSize();
    }

    @Override
    public void close() {
        trimToSize();
    }

}
