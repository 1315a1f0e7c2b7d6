/*
 * Append-only sink that writes to an OutputStream and counts the bytes written as its position.
 * Seeking throws IllegalStateException, and close closes the stream.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.OutputStream;

final class OutputStreamSink extends AbstractSink {

    protected OutputStreamSink(OutputStream stream, int offset) {
        // The int goes only to AbstractSink; the counted position still starts at 0.
        super(offset);
        this.stream = stream;
    }

    @Override
    public long position() throws IOException {
        return position;
    }

    @Override
    public void seek(long pos) throws IOException {
        throw new IllegalStateException("Sink does not implement position seeking");
    }

    @Override
    public void writeBytes(byte[] b, int offset, int length) throws IOException {
        stream.write(b, offset, length);
        // The count advances only after the write returns, so a failed write leaves it unchanged.
        position += length;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    private OutputStream stream;
    private long position = 0;

}
