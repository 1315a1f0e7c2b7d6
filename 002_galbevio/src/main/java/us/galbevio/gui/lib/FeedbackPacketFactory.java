package us.galbevio.gui.lib;

final class FeedbackPacketFactory implements InstanceFactory {

    @Override
    public final Object newInstance() {
        // Each call creates a new empty packet.
        return new FeedbackPacket();
    }

}
