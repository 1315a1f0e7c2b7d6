/*
 * Pairs a device's SimpleInfo with the socket endpoint it came from; getInfo returns the sender id
 * held in the info, or an id derived from source when that id is the same object as ZERO.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.DeviceIds.ZERO;
import static us.galbevio.gui.lib.DeviceIds.idOf;

public final class InfoEvent extends TimestampedEvent {

    @Override
    public final String toString() {
        return "InfoEvent(super=" + super.toString() + ", source=" + this.source + ", info=" + this.info + ")";
    }

    public final LongHexId getInfo() {
        final LongHexId senderId = info.getSenderId();
        return senderId != ZERO ? senderId : idOf(source);
    }

    public SocketEndpoint source;
    public final DeviceState info = new SimpleInfo();

}
