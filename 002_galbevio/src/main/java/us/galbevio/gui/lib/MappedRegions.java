/*
 * Maps read-write regions of one FileChannel into buffers with native byte order, recording each
 * region so that close can release all of them after it closes the channel.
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

    /**
     * Every region returned by map, in call order; close unmaps all of them.
     */
    public final List<ByteBuffer> buffers = new ArrayList<>();

    /**
     * Loads the region into memory before returning it; an IOException is rethrown as an unchecked
     * RuntimeException.
     */
    public final ByteBuffer map(long position, long size) {
        try {
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, position, size)
                    .load();
            buffer.order(ByteOrder.nativeOrder());
            buffers.add(buffer);
            return buffer;
        } catch (IOException e) {
            throw new RuntimeException("Failed to map file region", e);
        }
    }

    @Override
    public final void close() throws IOException {
        // The channel is closed quietly first; each mapping stays usable until its cleaner runs in
        // the loop below.
        Argument.closeQuietly(channel);
        for (ByteBuffer buffer : buffers){
            DirectBuffer6.invokeCleaner(buffer); // required to release mmap
        }
    }

    private FileChannel channel;

    public MappedRegions(FileChannel channel) {
        this.channel = channel;
    }

}
