/*
 * Bytes to send to a destination address, in a buffer of fixed 1024-byte capacity.
 * OutputBytesEventFactory creates these for output channels.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

/**
 * Helper class to encapsulate bytes that are being output
 */
public final class OutputBytesEvent extends BytesEvent {

    protected OutputBytesEvent() {
        super(1024);
    }

    public InetSocketAddress destination;

    @Override
    public final String toString() {
        return "OutputBytesEvent(" +
                "super=" + super.toString() +
                ", destination=" + destination +
                ')';
    }

}
