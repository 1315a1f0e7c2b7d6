/*
 * Handles each queued WriteEvent for its DiskWriter by writing the event's bytes to the owner's
 * writer while holding the owner's busy flag. It flushes at the end of each batch. An IOException
 * closes the owner and reports the file on standard error, so later events see the owner closed
 * and are skipped.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class DiskWriterListener implements EventHandler {

    DiskWriterListener(DiskWriter owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        WriteEvent e = (WriteEvent) event;
        try {
            try {

                Locks.lock(owner.busy);

                if (!owner.open) return; // might have been closed directly

                // write to disk
                owner.writer.write(e.array, e.buffer.position(), e.getLength());
                owner.queueTimer.recordTime(TimeUnit.MICROSECONDS, Timing.nowMicros() - e.timestamp);
                // Flushing only at batch end lets consecutive events collect in the output buffer
                // before reaching the channel.
                if (endOfBatch) owner.writer.flush();

            } finally {
                Locks.unlock(owner.busy);
            }
        } catch (IOException ex) {
            // closing takes the lock again, so this runs after it was released
            File file = owner.close();
            System.err.println("Stopped writing to file '" + file.getPath() + "'. Error: " + ex.getMessage());
        }
    }

    private DiskWriter owner;

}
