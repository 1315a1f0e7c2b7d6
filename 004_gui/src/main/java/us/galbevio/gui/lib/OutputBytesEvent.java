package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import lombok.ToString;

@ToString(callSuper = true)
public final class OutputBytesEvent extends TimestampedEvent {

    public InetSocketAddress destination;

    // Array used by byte buffer
    public final byte[] bytes;

    // Current data
    public final ByteBuffer byteBuffer = ByteBuffer.allocate(1024);

    /**
     * Marks the first limit bytes of bytes as the payload; limit above 1024 throws
     * IllegalArgumentException.
     */
    public void setLimit(int limit) {
        byteBuffer.position(0).limit(limit);
    }

    /**
     * The capacity argument is ignored; bytes aliases the 1024-byte buffer so encoders can write
     * it directly.
     */
    private OutputBytesEvent(int capacity) {
        bytes = byteBuffer.array();
    }

    OutputBytesEvent() {
        this(1024);
    }

}
