/*
 * Creates a new, empty FeedbackPacket each time the factory is asked for one.
 */
package us.galbevio.gui.lib;

final class FeedbackPacketFactory implements EventFactory<FeedbackPacket> {

    @Override
    public final FeedbackPacket create() {
        return new FeedbackPacket();
    }

}
