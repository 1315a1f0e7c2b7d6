/*
 * Queues byte events on a multi-producer ring buffer whose DiskWriterHandler appends each event's
 * bytes to the shared BufferedDataOutput, flushing at the end of each batch. Callers take events
 * with poll and hand them back with release. The fields writer, file and open are guarded by the
 * AtomicBoolean lock, which close() and the handler both take through CharSplitStrategy.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DiskMetricsWriter implements MetricsSource {
  public final RingBuffer<BytesEvent> ringBuffer;
  public final EventPoller<BytesEvent> poller;
  /**
   * Held by close() and DiskWriterHandler.onEvent while they read or change writer, file and open.
   */
  final AtomicBoolean lock = new AtomicBoolean(false);
  public BufferedDataOutput writer;
  public volatile boolean open = false;
  public File file = null;

  public final BytesEvent poll(long timeout) {
    return poller.get(timeout);
  }

  public final void release(long timeout) {
    poller.publish(timeout);
  }

  public static DiskMetricsWriter create() {
    RingBuffer<BytesEvent> ringBuffer = new RingBuffer<>(
            new BytesEventFactory(1152),
            128,
            threadFactory,
            ProducerType.MULTI, new TaskExecutor());
    return new DiskMetricsWriter(ringBuffer);
  }

  /**
   * The return value is computed before the finally block runs, so it is the open file or null,
   * and the fields are reset either way.
   */
  public final File close() {
    try {
      CharSplitStrategy.acquire(lock);
      if (open) {
        writer.flush();
        writer.close();
      }
      return open ? file : null;
    } catch (IOException e) {
      throw Throwables.propagate(e);
    } finally {
      open = false;
      file = null;
      writer = null;
      CharSplitStrategy.release(lock);
    }
  }

  private DiskMetricsWriter(RingBuffer<BytesEvent> ringBuffer) {
    this.ringBuffer = Checks.requireNonNull(ringBuffer);
    DiskWriterHandler diskWriterHandler = new DiskWriterHandler(this);
    this.ringBuffer.handleEventsWith(diskWriterHandler);
    poller = ringBuffer.poller;
  }

  private static final ThreadFactory threadFactory = new ThreadFactoryBuilder()
          .daemon().nameFormat("DiskWriter-%d")
          .priority(ThreadPriority.BACKGROUND_TASK.priority)
          .build();

  @Override
  public final void attachTo(MetricsRegistry registry) {
    queuedToDisk = registry.createRecorder("DiskWriter-queuedToDisk");
  }

  Recorder queuedToDisk = Recorder.NO_OP;
}
