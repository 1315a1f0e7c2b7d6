/*
 * Hands out 64-byte-aligned, native-order ByteBuffers for off-heap data and takes them back for
 * reuse. allocate first looks for a pooled buffer that is large enough. Failing that, it makes a
 * direct buffer of up to 2 MiB, or maps a numbered temp file for anything larger, and registers a
 * Closeable for each new buffer. release only returns a buffer to the pool; close empties the
 * pool, closes every registered Closeable and removes the folder once files were mapped.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import us.galbevio.glue.Buffer6;
import us.galbevio.glue.DirectBuffer6;

final class TempBufferPool implements Closeable, BufferAllocator {

    TempBufferPool(File rootFolder) {
        tempDir = Preconditions.checkNotNull(rootFolder);
    }

    @Override
    public final ByteBuffer allocate(int capacity) {

        // Maybe we can recycle
        ByteBuffer pooled = findPooled(capacity);
        if (pooled != null) {
            return pooled;
        }

        // Nope, so we have to allocate our own

        if (capacity > Integer.MAX_VALUE - align - align) {
            throw new IllegalArgumentException("Exceeds maximum buffer size");
        }

        // Allocate buffer. Use Java allocation that supports GC &
        // automatically cleans up. For larger buffers, use mapping to
        // reduce memory pressure.
        int alignedLength = capacity + align + align;
        ByteBuffer buffer;
        // For example, capacity 1,000,000 gives 1,000,128, which is within 2 MiB, so a direct
        // buffer of 1,000,192 bytes is made.
        if (alignedLength <= 2 * 1024 * 1024) {
            buffer = ByteBuffer.allocateDirect(alignedLength + padding);
            track(new DirectBufferCleaner(buffer));
        } else {
            buffer = allocateMapped(alignedLength);
        }

        // Aligning
        int offset = (int) (DirectBuffer6.getAddress(buffer) & (align - 1));
        if (offset > 0) {
            Buffer6.setPosition(buffer, align - offset);
            buffer = buffer.slice();
        }

        // Native order and we're done. Expecting this class to only be
        // used for off-heap data (i.e. not byte arrays)
        buffer.order(ByteOrder.nativeOrder());
        Buffer6.setLimit(buffer, capacity);

        return buffer;

    }

    private ByteBuffer allocateMapped(int alignedCapacity) {
        try {
            ensureTempDir();
            // Files are named by the counter, 0.tmp, 1.tmp and so on, so each mapping gets a file
            // of its own.
            File tmpFile = new File(tempDir,
                    "" + counter.getAndIncrement() + ".tmp"
            );

            FileChannel channel = new RandomAccessFile(tmpFile, "rw").getChannel();
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0L, alignedCapacity).load();
            track(new TempMappedFile(buffer, channel, tmpFile));
            return buffer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private synchronized void ensureTempDir() {
        // Only the first mapping sets up the folder, while counter is still 0; any existing folder
        // is deleted first, which fails if it still holds files.
        if (counter.get() != 0) return;
        if (tempDir.exists() && !tempDir.delete()) {
            throw new IllegalStateException("Failed to overwrite existing temporary folder: " + tempDir.getAbsolutePath());
        }
        if (!tempDir.mkdirs()) {
            throw new IllegalStateException("Failed to create temporary folder: " + tempDir.getAbsolutePath());
        }
    }

    private synchronized void track(Closeable closeable) {
        closeables.add(closeable);
    }

    @SuppressWarnings("ForLoopReplaceableByForEach")
    private synchronized ByteBuffer findPooled(int targetCapacity) {
        for (int i = 0; i < pooledBuffers.size(); i++) {
            ByteBuffer buf = pooledBuffers.get(i);
            // First fit: the first buffer large enough is taken, even a much larger one, and its
            // limit is cut to the requested size.
            if (buf.capacity() >= targetCapacity) {
                Buffer6.setPosition(buf, 0);
                Buffer6.setLimit(buf, targetCapacity);
                pooledBuffers.remove(buf);
                return buf;
            }
        }
        return null;
    }

    @Override
    public final synchronized void release(ByteBuffer buffer) {
        pooledBuffers.add(buffer);
    }

    @Override
    public final synchronized void close() throws IOException {
        pooledBuffers.clear();
        for (Closeable closeable : closeables) {
            closeable.close();
        }
        closeables.clear();

        // The counter shows whether any file was mapped, and so whether this pool made the folder.
        if (counter.get() > 0 && tempDir.exists() && !tempDir.delete()) {
            System.err.println("Could not delete temporary folder. It may have been accessed by another application.");
        }
    }

    private final AtomicInteger counter = new AtomicInteger(0);

    private final File tempDir;

    private List<ByteBuffer> pooledBuffers = new ArrayList<>();
    private List<Closeable> closeables = new ArrayList<>();

    private static final int align = 64;
    private static final int padding = 64;

}
