/*
 * Received packet bytes, plus receive timestamp, sender address and packet type. The static
 * factories return the info or feedback factory, and legacyFactory returns the feedback one. crc
 * checksums only the readable region from position to limit, so it relies on put having flipped
 * the buffer.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Wrapper for bytes with additional meta data
 */
@SuppressWarnings("SameParameterValue")
public class InputBytesEvent extends BytesEvent {

    @Deprecated
    public static EventCreator<InputBytesEvent> legacyFactory() {
        return new FeedbackInputBytesEventFactory();
    }

    public static EventCreator<InputBytesEvent> infoFactory() {
        return new InfoInputBytesEventFactory();
    }

    public static EventCreator<InputBytesEvent> feedbackFactory() {
        return new FeedbackInputBytesEventFactory();
    }

    public InputBytesEvent(PacketType type, int size) {
        super(size);
        this.type = type;
    }

    /**
     * Overridable, so a subclass can report a fixed source in place of the field.
     */
    public InetSocketAddress getSource() {
        return source;
    }

    public final int crc() {
        return Checksums.compute(array, buffer.position(), getLength());
    }

    @Override
    public String toString() {
        return "InputBytesEvent(" +
                "super=" + super.toString() + ", " +
                "rxTimestamp=" + rxTimestamp + ", " +
                "source=" + getSource() + ", " +
                "type=" + getType() + ")";
    }

    public long rxTimestamp = 0;
    public InetSocketAddress source;
    private final PacketType type;

    public PacketType getType() {
        return type;
    }

}
