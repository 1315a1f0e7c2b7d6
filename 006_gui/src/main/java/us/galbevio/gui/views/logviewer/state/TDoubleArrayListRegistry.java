/*
 * Creates SampleBuffers of a set initial capacity and registers each one, so trimToSize, also run
 * by close, can shrink them all. Static helpers reuse or reset caller-owned buffers.
 */
package us.galbevio.gui.views.logviewer.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.SampleBuffer;

public class TDoubleArrayListRegistry implements AutoCloseable {

    public static final int DEFAULT_INITIAL_SIZE = 8192;
    int initialSize = DEFAULT_INITIAL_SIZE;

    public TDoubleArrayListRegistry(int initialSize) {
        // Negative sizes are rejected; zero is allowed.
        HandlerUtils.checkArgument(initialSize >= 0);
        this.initialSize = initialSize;
    }

    public TDoubleArrayListRegistry() {
        this(DEFAULT_INITIAL_SIZE);
    }

    /**
     * Size 0 returns the shared empty array. Otherwise the input is kept if its length matches,
     * else copied by Arrays.copyOf, dropping entries or padding with null. Every entry is then
     * reset via resizeSingle.
     */
    public static SampleBuffer[] resizeMultiple(SampleBuffer[] input, int size, int capacity) {
        SampleBuffer[] s = input;
        if (size == 0) {
            return EMPTY;
        }
        if (s == null) {
            s = new SampleBuffer[size];
        } else if (s.length != size) {
            s = Arrays.copyOf(input, size);
        }
        for (int i = 0; i < size; i++) {
            s[i] = resizeSingle(s[i], capacity);
        }
        return s;
    }

    /**
     * Null becomes a new buffer; an existing one keeps its storage, gets count 0 and grows if
     * needed.
     */
    public static SampleBuffer resizeSingle(SampleBuffer s, int capacity) {
        if (s == null) {
            s = new SampleBuffer(capacity);
        } else {
            s.count = 0;
            s.ensureCapacity(capacity);
        }
        return s;
    }

    /**
     * Only later newList calls use the new size.
     */
    public void setInitialSize(int initialSize) {
        this.initialSize = initialSize;
    }

    private final List<SampleBuffer> lists = new ArrayList<>();
    private static final SampleBuffer[] EMPTY = new SampleBuffer[0];

    public SampleBuffer newList() {
        SampleBuffer s = new SampleBuffer(initialSize);
        lists.add(s);
        return s;
    }

    public SampleBuffer[] newLists(int size) {
        SampleBuffer[] res = new SampleBuffer[size];
        for (int i = 0; i < res.length; i++) {
            res[i] = newList();
        }
        return res;
    }

    public void trimToSize() {
        for (SampleBuffer t : lists) {
            t.trimToSize();
        }
    }

    @Override
    public void close() {
        trimToSize();
    }

}
