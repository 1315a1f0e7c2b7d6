package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Base of the binary sinks: primitives are encoded in the sink's byte order (big-endian unless
 * set) into a scratch array of the given size and handed to writeBytes.
 */
public abstract class AbstractSink implements BinaryOutput {

    private final byte[] scratch;
    private final ByteBuffer view;

    protected AbstractSink(int scratchSize) {
        scratch = new byte[Math.max(8, scratchSize)];
        view = ByteBuffer.wrap(scratch);
    }

    @Override
    public BinaryOutput unwrap() {
        return this;
    }

    @Override
    public AbstractSink withOrder(ByteOrder order) {
        view.order(order);
        return this;
    }

    @Override
    public ByteOrder getOrder() {
        return view.order();
    }

    @Override
    public void writeByte(byte value) throws IOException {
        scratch[0] = value;
        writeBytes(scratch, 0, 1);
    }

    @Override
    public void writeShort(short value) throws IOException {
        view.putShort(0, value);
        writeBytes(scratch, 0, 2);
    }

    @Override
    public void writeInt(int value) throws IOException {
        view.putInt(0, value);
        writeBytes(scratch, 0, 4);
    }

    @Override
    public void writeLong(long value) throws IOException {
        view.putLong(0, value);
        writeBytes(scratch, 0, 8);
    }

    @Override
    public void writeInts(int[] values, int length) throws IOException {
        int n = 0;
        for (int i = 0; i < length; i++) {
            if (n + 4 > scratch.length) {
                writeBytes(scratch, 0, n);
                n = 0;
            }
            view.putInt(n, values[i]);
            n += 4;
        }
        writeBytes(scratch, 0, n);
    }

    @Override
    public void writeBuffer(ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            int n = Math.min(scratch.length, buffer.remaining());
            buffer.get(scratch, 0, n);
            writeBytes(scratch, 0, n);
        }
    }

    /**
     * Bytes written to the returned output are deflated into this one; closing it finishes the
     * deflated stream and closes this sink.
     */
    @Override
    public BinaryOutput withDeflater(Deflater deflater) {
        final OutputStream target = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                writeBytes(b, off, len);
            }

            @Override
            public void close() throws IOException {
                AbstractSink.this.close();
            }
        };
        return new OutputStreamSink(new DeflaterOutputStream(target, deflater), scratch.length).withOrder(getOrder());
    }

}
