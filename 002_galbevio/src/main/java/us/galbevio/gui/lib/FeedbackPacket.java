package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

public final class FeedbackPacket extends Packet {

    public static InstanceFactory<FeedbackPacket> factory() {
        return new FeedbackPacketFactory();
    }

    InetSocketAddress address;

    protected FeedbackPacket() {
        // Payload type is Feedback with size 1024.
        super(PayloadType.Feedback, 1024);
    }

}
