/*
 * Ring-buffer handler that writes each event's remaining bytes to its owner's writer under the
 * owner's lock, and skips events while the owner is not open.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

final class DiskWriterHandler implements EventHandler2 {

  private DiskMetricsWriter owner;

  DiskWriterHandler(DiskMetricsWriter owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
    BytesEvent bytes = (BytesEvent) event;
    try {
      try {
        CharSplitStrategy.acquire(owner.lock);
        if (!owner.open) {
          return;
        }
        // The bytes start at the event buffer's position, and the monotonic microseconds elapsed
        // since the event's timestamp go to queuedToDisk.
        owner.writer.write(bytes.array, bytes.buffer.position(), bytes.remaining());
        owner.queuedToDisk.record(Clock.monotonicMicros() - bytes.timestamp);
        if (endOfBatch) {
          owner.writer.flush();
        }
      } finally {
        CharSplitStrategy.release(owner.lock);
      }
    } catch (IOException e) {
      // The lock is released before closing, as close() acquires it again
      File file = owner.close();
      System.err.println("Stopped writing to file '" + file.getPath() + "'. Error: " + e.getMessage());
    }
  }
}
