/*
 * Handles each published ByteEvent on the executor thread by appending its bytes to the
 * DiskWriter's current output while holding the shared spin lock. Events that arrive while the
 * writer is inactive are dropped. An I/O failure stops writing through finish and reports the file
 * on standard error.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;

final class DiskWriterListener implements FeedbackListener {

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        final ByteEvent entry = (ByteEvent) event;
        try {
            try {

                // Taken before active is read, so finish cannot close the writer in the middle of
                // a write.
                SpinLock.lock(diskWriter.lock);

                // Check if shutdown request was issued
                if (!diskWriter.active) return;

                // Sync with disk
                diskWriter.writer.write(entry.array, entry.buffer.position(), entry.getLength());
                // Latency is the current monotonic time minus the entry's timestamp, both in
                // microseconds.
                diskWriter.queueLatency.recordValue(Platform2.monotonicMicros() - entry.timestamp);
                // Flushing only at the end of a batch lets consecutive events collect in the
                // writer's buffer before going to the channel.
                if (endOfBatch) {
                    diskWriter.writer.flush();
                }

            } finally {
                // Released in the inner finally, before the outer catch calls finish, which takes
                // the same lock.
                SpinLock.unlock(diskWriter.lock);
            }

        } catch (IOException ioe) {
            // Catch io errors that occurred in the onEvent loop,
            // then proceed to terminate
            final File file = diskWriter.finish();
            System.err.println("Stopped writing to file '" + file.getPath() + "'. Error: " + ioe.getMessage());
        }
    }

    DiskWriterListener(DiskWriter diskWriter) {
        this.diskWriter = diskWriter;
    }

    private DiskWriter diskWriter;

}
