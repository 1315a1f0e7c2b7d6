/*
 * Hands out DataSeries buffers of a configurable initial size and keeps each one, so close, for
 * example at the end of a try-with-resources block, calls trimToSize on all of them. The static
 * resize helpers work on caller-owned arrays instead and reuse existing series where they can.
 */
package us.galbevio.gui.views.logviewer.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.DataSeries;

public class TDoubleArrayListRegistry implements AutoCloseable {

    public TDoubleArrayListRegistry(int initialSize) {
        Checks.a(initialSize >= 0);
        this.initialSize = initialSize;
    }

    public TDoubleArrayListRegistry() {
        this(DEFAULT_INITIAL_SIZE);
    }

    /**
     * A count of 0 returns the shared empty array and drops result. Otherwise the array is created
     * or copied to listCount entries: a longer copy is padded with nulls, which resizeSingle then
     * allocates, so going from length 2 to 3 keeps two series and creates a third.
     */
    public static DataSeries[] resizeMultiple(DataSeries[] result, int listCount, int size) {
        // Empty
        if (listCount == 0) {
            return EMPTY;
        }

        // Allocate
        if (result == null) {
            result = new DataSeries[listCount];
        } else if (result.length != listCount) {
            result = Arrays.copyOf(result, listCount);
        }

        // Resize
        for (int i = 0; i < listCount; i++) {
            result[i] = resizeSingle(result[i], size);
        }

        return result;
    }

    /**
     * A null series is created with size as its argument, while an existing one is reused in
     * place.
     */
    public static DataSeries resizeSingle(DataSeries result, int size) {
        // Allocate
        if (result == null) {
            result = new DataSeries(size);
        } else {
            result.ag = 0;
            result.c(size);
        }
        return result;
    }

    /**
     * Applies only to lists created afterwards.
     */
    public void setInitialSize(int size) {
        this.initialSize = size;
    }

    public DataSeries newList() {
        DataSeries newList = new DataSeries(initialSize);
        lists.add(newList);
        return newList;
    }

    public DataSeries[] newLists(int count) {
        DataSeries[] result = new DataSeries[count];
        for (int i = 0; i < count; i++) {
            result[i] = newList();
        }
        return result;
    }

    public void trimToSize() {
        for (DataSeries list : lists) {
            list.trimToSize();
        }
    }

    @Override
    public void close() {
        trimToSize();
    }

    int initialSize = DEFAULT_INITIAL_SIZE;
    private final List<DataSeries> lists = new ArrayList<>();

    private static final DataSeries[] EMPTY = new DataSeries[0];
    public static final int DEFAULT_INITIAL_SIZE = 8192;

}
