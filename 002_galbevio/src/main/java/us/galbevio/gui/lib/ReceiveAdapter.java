/*
 * Turns each received packet into an event published on its owner. It then records the gap between
 * event.timestamp and the receive time into the owner's rxToPublishedTime.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

final class ReceiveAdapter implements MessageHandler.Raw {

    ReceiveAdapter(UdpEventHandler parent) {
        owner = parent;
    }

    private UdpEventHandler owner;

    @Override
    public final void onMessage(long timestamp, InetSocketAddress peer, ByteBuffer msg) {
        InputBytesEvent event = owner.acquire();
        event.readFrom(msg);
        event.rxTimestamp = timestamp;
        event.source = SocketAddressKeys.intern(peer);
        owner.publish();

        owner.rxToPublishedTime.recordValue(event.timestamp - timestamp);
    }
}
