/*
 * Creates each new InputBytesEvent for feedback packets, with a 1500-byte buffer.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
final class FeedbackInputBytesEventFactory implements EventCreator {

    @Override
    public final Object newInstance() {
        return new InputBytesEvent(PacketType.Feedback, 1500);
    }

}
