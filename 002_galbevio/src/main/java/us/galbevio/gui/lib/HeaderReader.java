/*
 * Gives typed reads of a mapped header at byte offsets 8 (long), 16, 20 and 24 (ints) and 120
 * (double). close passes through to the wrapped buffers.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads values stored at fixed offsets in the header of mapped buffers.
 */
public final class HeaderReader implements Closeable {

    public HeaderReader(MappedLockBuffers buffer) {
        this.buffer = buffer;
    }

    public long getTimestamp() {
        return buffer.headerBuffer.getLong(8);
    }

    public int getRowCount() {
        return buffer.headerBuffer.getInt(16);
    }

    public int getColumnCount() {
        return buffer.headerBuffer.getInt(20);
    }

    public int getFlags() {
        return buffer.headerBuffer.getInt(24);
    }

    public double getDuration() {
        // 8 * 15 is byte offset 120, the sixteenth 8-byte slot of the header.
        return buffer.headerBuffer.getDouble(8 * 15);
    }

    @Override
    public void close() throws IOException {
        // Closing the reader also closes the MappedLockBuffers it wraps, which any other holder of
        // that buffer would feel.
        buffer.close();
    }

    public final MappedLockBuffers buffer;

}
