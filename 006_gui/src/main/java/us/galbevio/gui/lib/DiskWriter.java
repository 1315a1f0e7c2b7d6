/*
 * Funnels write events from several producer threads through a ring-buffer queue to one listener
 * that writes them to a file. Producers fill the WriteEvent returned by get and publish its
 * sequence with release. DiskWriterListener then copies the event's bytes into writer while
 * holding the busy flag. close takes the same flag, so it waits for a write in progress before
 * flushing, closing and clearing the open state the listener checks.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.bench.TimeMeasure;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DiskWriter implements Measurable {

    public static DiskWriter create() {
        EventQueue queue = new EventQueue<>(new WriteEventFactory(1024 + 512 + 64 + 28),
                128, threadFactory, ProducerType.MULTI, new HandlerUtils());
        return new DiskWriter(queue);
    }

    public final WriteEvent get(long desiredSequence) {
        // The returned event is only handed to the listener once release publishes its sequence.
        return ringBuffer.get(desiredSequence);
    }

    public final void release(long sequence) {
        ringBuffer.publish(sequence);
    }

    public final File close() {
        try {
            Locks.lock(busy); // wait until any pending writes are complete
            if (open) {
                writer.flush();
                writer.close();
            }
            // open is read before the finally block resets it, so the file comes back only if
            // output was open; otherwise null.
            return open ? file : null;
        } catch (IOException e) {
            throw Exceptions.wrap(e);
        } finally {
            // The state is reset even when flush or close throws, so the listener's open check
            // skips every later event.
            open = false;
            file = null;
            writer = null;
            Locks.unlock(busy);
        }
    }

    private DiskWriter(EventQueue<WriteEvent> queue) {
        this.queue = Preconditions.checkNotNull(queue);
        DiskWriterListener listener = new DiskWriterListener(this);
        // Registering the listener before the ring buffer is taken means each published event
        // already has a handler.
        this.queue.handleEventsWith(listener);
        ringBuffer = queue.ringBuffer;
    }

    @Override
    public final void setRecorder(MeasurementRecorder recorder) {
        queueTimer = recorder.newTime("DiskWriter-queuedToDisk");
    }

    public ChannelDataOutput writer;

    final AtomicBoolean busy = Locks.newBusyFlag();
    public volatile boolean open = false;
    public File file = null;

    public final EventQueue<WriteEvent> queue;
    public final RingBuffer<WriteEvent> ringBuffer;

    /**
     * Daemon threads do not keep the JVM alive, and the priority comes from the background task
     * type.
     */
    private static final ThreadFactory threadFactory = new ThreadFactoryBuilder()
            .daemon()
            .nameFormat("DiskWriter-%d")
            .priority(ThreadType.BACKGROUND_TASK.priority)
            .build();

    /**
     * Records nothing until setRecorder installs a real measure.
     */
    TimeMeasure queueTimer = TimeMeasure.DISABLED;

}
