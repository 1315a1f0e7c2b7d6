/*
 * Batches writes into a caller-supplied ByteBuffer and writes the batch to a FileChannel whenever
 * the buffer fills, or before seeking, writing a ByteBuffer directly, or closing. The channel's
 * position plus the pending byte count is the logical position. close flushes, closes the channel
 * and frees the buffer, so the buffer must be direct.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Writes through a byte buffer into a file channel
 *
 */
public final class BufferedFileWriter extends AbstractSink {

    public BufferedFileWriter(FileChannel channel, ByteBuffer byteBuffer){
        super(4*1024);
        this.channel = channel;
        this.buffer = byteBuffer;
    }

    @Override
    public long position() throws IOException {
        // Pending bytes count as written; for example, a channel at 100 with 20 buffered bytes
        // reports 120.
        return channel.position() + buffer.position();
    }

    @Override
    public void seek(long pos) throws IOException {
        // Flushing first lands pending bytes at the old position before the channel moves.
        flush();
        channel.position(pos);
    }

    @Override
    public void writeBuffer(ByteBuffer source) throws IOException {
        // The flush keeps byte order, so buffered bytes reach the file before the source's bytes.
        flush();
        channel.write(source);
    }

    @Override
    public void writeBytes(byte[] b, int offset, int length) throws IOException {
        // Fills the buffer chunk by chunk and flushes each time it is full; for example, 10000
        // bytes into a 4096-byte buffer cause two flushes and leave 1808 bytes pending.
        while (length > 0) {
            int n = Math.min(length, buffer.remaining());
            buffer.put(b, offset, n);
            offset += n;
            length -= n;
            if (buffer.remaining() == 0) {
                flush();
            }
        }
    }

    private void flush() throws IOException {
        // An empty buffer causes no channel write.
        if (buffer.position() == 0) {
            return;
        }
        ((Buffer) buffer).flip();
        channel.write(buffer);
        ((Buffer) buffer).clear();
    }

    @Override
    public void close() throws IOException {
        flush();
        channel.close();
        // Freed last, after the final flush; a non-direct buffer throws IllegalArgumentException
        // here.
        BufferCleaner.free(buffer);
    }

    private ByteBuffer buffer;
    private FileChannel channel;

}
