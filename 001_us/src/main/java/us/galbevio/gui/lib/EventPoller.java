package us.galbevio.gui.lib;

/**
 * The slots of a channel: producers reserve a block of sequences, fill the events in place and
 * publish the block; a slot is reused once every handler has passed it.
 */
public final class EventPoller<T> {

    private final Object[] entries;
    private final long[] published;
    private final int mask;
    private final TaskExecutor executor;
    private long claimed = -1;
    private long[] gating = new long[0];

    EventPoller(EventFactory<T> factory, int size, TaskExecutor executor) {
        if (Integer.bitCount(size) != 1)
            throw new IllegalArgumentException("size must be a power of 2: " + size);
        entries = new Object[size];
        published = new long[size];
        for (int i = 0; i < size; i++) {
            entries[i] = factory.create();
            published[i] = -1;
        }
        mask = size - 1;
        this.executor = executor;
    }

    @SuppressWarnings("unchecked")
    public final T get(long sequence) {
        return (T) entries[(int) (sequence & mask)];
    }

    /**
     * Reserves the next n slots, waiting while the slowest handler still holds one of them, and
     * returns the highest reserved sequence.
     */
    public final synchronized long reserve(int n) {
        if (n < 1 || n > entries.length)
            throw new IllegalArgumentException("n must be within 1 and the ring size: " + n);
        try {
            while (claimed + n - minGatingSequence() > entries.length) {
                executor.await(this);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while reserving", e);
        }
        claimed += n;
        return claimed;
    }

    public final long next() {
        return reserve(1);
    }

    /**
     * Reserves the next slot without waiting, or throws when the slowest handler still holds it.
     */
    public final synchronized long tryNext() throws NoCapacityException {
        if (claimed + 1 - minGatingSequence() > entries.length) {
            throw new NoCapacityException();
        }
        claimed++;
        return claimed;
    }

    public final synchronized void publish(long lo, long hi) {
        for (long seq = lo; seq <= hi; seq++) {
            published[(int) (seq & mask)] = seq;
        }
        notifyAll();
    }

    public final void publish(long sequence) {
        publish(sequence, sequence);
    }

    public final void advance(long sequence) {
        publish(sequence);
    }

    /**
     * Waits for the given sequence and returns the highest sequence published in a row from it, or
     * -1 when the wait ran out (or running is unset) first.
     */
    final synchronized long waitFor(long sequence, boolean[] running) throws InterruptedException {
        while (published[(int) (sequence & mask)] != sequence) {
            if (!running[0]) {
                return -1;
            }
            executor.await(this);
        }
        long hi = sequence;
        while (hi - sequence < mask && published[(int) ((hi + 1) & mask)] == hi + 1) {
            hi++;
        }
        return hi;
    }

    final synchronized void handled(int handler, long sequence) {
        gating[handler] = sequence;
        notifyAll();
    }

    final synchronized int addGate() {
        gating = java.util.Arrays.copyOf(gating, gating.length + 1);
        gating[gating.length - 1] = claimed;
        return gating.length - 1;
    }

    private long minGatingSequence() {
        long min = claimed;
        for (long g : gating) {
            min = Math.min(min, g);
        }
        return min;
    }

}
