package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import lombok.ToString;

/**
 * Raw bytes received from a UDP socket
 */
@ToString(callSuper = true)
public final class InputBytesEvent extends TimestampedEvent {

    /**
     * Receive time in microseconds from Clock.nowMicros(), set separately from the inherited
     * timestamp.
     */
    public long rxTimestamp = 0;
    public InetSocketAddress source;

    // Array used by byte buffer
    public final byte[] bytes;

    // Current data
    public final ByteBuffer byteBuffer = ByteBuffer.allocate(1024);

    /**
     * The capacity argument is ignored; the buffer is always 1024 bytes and bytes aliases its
     * backing array.
     */
    private InputBytesEvent(int capacity) {
        bytes = byteBuffer.array();
    }

    /**
     * Number of valid bytes between position and limit, which is how much downstream parsers read
     * from bytes.
     */
    public int remaining() {
        return byteBuffer.limit() - byteBuffer.position();
    }

    InputBytesEvent() {
        this(1024);
    }

}
