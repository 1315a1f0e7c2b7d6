/*
 * Maps the first 256 bytes of a MappedRegions as two 128-byte buffers: a SharedLock over an int
 * word inside the first, and metadata in the second. close drops the buffers and closes the
 * regions.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

import us.galbevio.glue.DirectBuffer6;

public final class MappedLockBuffers implements Closeable {

    public MappedLockBuffers(final MappedRegions mappedFile, final int lockedEntries) {
        this.memory = mappedFile;

        // Lock word sits at offset 60 of the first region
        final ByteBuffer lockBuffer = mappedFile.map(0L, 128L);
        // This is the raw address of the lock word, and UnsafeLockWord with a null object treats
        // the offset as that absolute address.
        final long wordAddress = DirectBuffer6.getAddress(lockBuffer) + 60L;
        final UnsafeLockWord word = new UnsafeLockWord(null, wordAddress);
        lock = new SharedLock(word, SpinWaiter.instance, null);

        // Metadata
        headerBuffer = mappedFile.map(128L, 128L);

        totalSize = (0L == 0L ? 0L : 64L) + 256L;
    }

    @Override
    public final void close() throws IOException {
        // References into the mapped memory are cleared before the regions are closed.
        lock = null;
        headerBuffer = null;
        entryBuffer = null;

        memory.close();
    }

    public final MappedRegions memory;
    public final long totalSize;
    public SharedLock lock;
    public ByteBuffer headerBuffer;
    public ByteBuffer entryBuffer;

}
