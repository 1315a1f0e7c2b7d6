/*
 * Received bytes of one packet, tagged with a payload type, a receive timestamp and the source
 * address. The static factories give Info or Feedback events for input channels.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Holds input data
 */
public class InputBytesEvent extends BytesEvent {

    @Deprecated
    public final static InstanceFactory<InputBytesEvent> legacyFeedbackFactory() {
        return new FeedbackInputBytesEventFactory();
    }

    public final static InstanceFactory<InputBytesEvent> infoFactory() {
        return new InfoInputBytesEventFactory();
    }

    public final static InstanceFactory<InputBytesEvent> feedbackFactory() {
        return new FeedbackInputBytesEventFactory();
    }

    public InputBytesEvent(PayloadType type, int bufferSize) {
        super(1024);
        this.type = type;
    }

    public final int checksum() {
        // Checksums the readable bytes in place, reading array from position for getLength bytes.
        return PacketWriter.computeChecksum(array, buffer.position(), getLength());
    }

    public long rxTimestamp = 0;
    public InetSocketAddress source;
    public final PayloadType type;

    @Override
    public String toString() {
        return "InputBytesEvent(" +
                "super=" + super.toString() +
                ", rxTimestamp=" + rxTimestamp +
                ", source=" + source +
                ", type=" + type +
                ')';
    }
}
