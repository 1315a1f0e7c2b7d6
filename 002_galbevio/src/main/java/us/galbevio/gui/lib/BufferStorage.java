package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Values in a buffer of the allocator, which gets the buffer back on close.
 */
final class BufferStorage implements ArrayStorage {

    BufferStorage(DataEncoding type, ByteBuffer data, BufferAllocator allocator) {
        this.type = type;
        this.data = data;
        this.allocator = allocator;
    }

    private int numElements() {
        return data.limit() / type.byteSize();
    }

    @Override
    public int serializedSize() {
        return type.computeSerializedSize(numElements());
    }

    @Override
    public void writeTo(OutputSink sink) throws IOException {
        type.writeTag(numElements(), true, sink);
        data.rewind();
        sink.writeByteBuffer(data);
        data.rewind();
        type.writeFooter(numElements(), sink);
    }

    @Override
    public void close() throws IOException {
        allocator.release(data);
    }

    private final DataEncoding type;
    private final ByteBuffer data;
    private final BufferAllocator allocator;

}
