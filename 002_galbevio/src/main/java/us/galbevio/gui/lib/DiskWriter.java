/*
 * Writes byte events to a file on a background thread: producers get a slot with allocateEntry,
 * fill it, and publish it with release, and DiskWriterListener copies each published event into
 * writer. The writer, active and file fields are shared with that listener and guarded by the lock
 * spin flag. finish closes the writer and clears all three fields, so events that arrive
 * afterwards are dropped by the listener.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DiskWriter implements WriterRegistrar {

    /**
     * Creates a new disk writer instance
     */
    public static DiskWriter create() {
        // The factory builds the queue's event objects; ProducerMode.MULTI lets several threads
        // publish, and the handlers run on threads from threadFactory.
        EventExecutor<ByteEvent> executor = new EventExecutor<>(
                new ByteEventFactory(1152),
                128,
                threadFactory,
                ProducerMode.MULTI,
                new EventWaitStrategy()
        );
        return new DiskWriter(executor);
    }

    /**
     * Returns the queue entry for the given value; the listener sees it only after release is
     * called with the same value.
     */
    public final ByteEvent allocateEntry(long flags) {
        return queue.get(flags);
    }

    /**
     * Passes the value to queue.publish, after which the listener may receive the entry.
     */
    public final void release(long flags) {
        queue.publish(flags);
    }

    public ChannelDataOutput writer;
    /**
     * Spin flag held by finish and by the listener while either one reads or changes writer,
     * active or file.
     */
    final AtomicBoolean lock = new AtomicBoolean(false);
    /**
     * Volatile so a reset made by finish is visible to the listener thread; writer is used only
     * while this is true.
     */
    public volatile boolean active = false;
    public File file = null;

    /**
     * Stops writing to current file. This method can safely
     * called at any time.
     *
     * @return the file that was removed from writing
     */
    public final File finish() {
        try {

            SpinLock.lock(lock);

            // Writer is only open while active
            if (active) {
                writer.flush();
                writer.close();
            }

            // active is read before the finally block resets it, so a second call to finish
            // returns null.
            return active ? file : null;

        } catch (IOException ioe) {
            // The IOException is rethrown unchecked, and the finally block still clears the state
            // and releases the lock.
            throw Exceptions.unchecked(ioe);
        } finally {
            // Clear existing state
            active = false;
            file = null;
            writer = null;

            // Released only after all three fields are reset, so the listener never sees a
            // half-cleared state.
            SpinLock.unlock(lock);
        }
    }

    /**
     * Registers a DiskWriterListener bound to this instance as the executor's handler and keeps
     * the executor's queue for allocateEntry and release.
     */
    private DiskWriter(EventExecutor<ByteEvent> builtExecutor) {
        executor = Checks.checkNotNull(builtExecutor);
        final DiskWriterListener listener = new DiskWriterListener(this);
        executor.addHandlers(listener);
        queue = builtExecutor.queue;
    }

    public final EventExecutor<ByteEvent> executor;
    public final EventQueue<ByteEvent> queue;

    /**
     * Daemon threads, named from the DiskWriter-%d pattern, run at background priority and do not
     * keep the JVM alive.
     */
    private static final ThreadFactory threadFactory = new ThreadFactoryMaker()
            .daemon()
            .nameFormat("DiskWriter-%d")
            .priority(ThreadPriority.BACKGROUND_TASK.priority).build();

    /**
     * Records nothing until register swaps in a recorder; the listener writes queue-to-disk
     * latency into it.
     */
    Histogram queueLatency = Histogram.NO_OP;

    @Override
    public final void register(MetricRegistry registry) {
        queueLatency = registry.createRecorder("DiskWriter-queuedToDisk");
    }

}
