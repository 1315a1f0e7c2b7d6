/*
 * Outgoing packet bytes in a 1500-byte buffer, together with a settable destination address that
 * toString prints.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

@SuppressWarnings("WeakerAccess")
public final class OutputBytesEvent extends BytesEvent {

    protected OutputBytesEvent() {
        super(1500);
    }

    @Override
    public final String toString() {
        return "OutputBytesEvent(" +
                "super=" + super.toString() + ", " +
                "destination=" + destination + ")";
    }

    public InetSocketAddress destination;

}
