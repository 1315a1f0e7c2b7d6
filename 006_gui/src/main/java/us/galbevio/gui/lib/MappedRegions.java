/*
 * Maps regions of one FileChannel read-write in native byte order. Every mapping is kept in
 * buffers so close can release them all after closing the channel. Each map call adds a new
 * mapping; none is reused or dropped before close.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import us.galbevio.glue.DirectBuffer6;

public final class MappedRegions implements Closeable {

    public final ByteBuffer map(long startIndex, long endIndex) {
        try {
            // FileChannel.map takes a position and a size, so endIndex counts bytes from
            // startIndex: map(100, 50) covers offsets 100 to 149. load() asks for the pages to be
            // brought into memory.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, startIndex, endIndex).load();
            buffer.order(ByteOrder.nativeOrder());
            buffers.add(buffer);
            return buffer;
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers of map need not declare it.
            throw new RuntimeException("Failed to map file region", e);
        }
    }

    @Override
    public final void close() throws IOException {
        ResourceCloser.closeQuietly(channel);
        for (ByteBuffer mapped : buffers) {
            // Each mapping is released explicitly rather than left until garbage collection.
            DirectBuffer6.invokeCleaner(mapped);
        }
    }

    public MappedRegions(FileChannel channel) {
        this.channel = channel;
    }

    private FileChannel channel;

    public final List<ByteBuffer> buffers = new ArrayList<>();

}
