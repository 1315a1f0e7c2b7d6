package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public final class FeedbackPacket extends BytesEvent {

    public static EventFactory<FeedbackPacket> factory() {
        return FeedbackPacket::new;
    }

    InetSocketAddress address;

    /**
     * Who the packet came from; address is the peer it answers.
     */
    InetSocketAddress sender;

    protected FeedbackPacket() {
        // Room for one datagram of 1024 bytes.
        super(1024);
    }

    /**
     * Takes the remaining bytes of the buffer as the packet.
     */
    void decode(ByteBuffer source) {
        final int length = source.remaining();
        source.get(array, 0, length);
        setLength(length);
    }

    /**
     * The source sub-address of the packet's outermost header (0 when it names none).
     */
    int subAddress() {
        try {
            final CodedInput input = CodedInput.newInstance(array, buffer.position() + 2, remaining() - 2);
            for (int tag = input.readTag(); tag == 0x10 || tag == 0x20; tag = input.readTag()) {
                final int subAddress = input.readRawVarint32();
                if (tag == 0x10) return subAddress;
            }
        } catch (IOException e) {
            // a truncated header names no source
        }
        return 0;
    }

}
