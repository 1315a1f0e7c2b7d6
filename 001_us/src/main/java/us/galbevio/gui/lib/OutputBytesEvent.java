/*
 * Outgoing byte event with a 1024-byte buffer and a destination address, which setLength leaves
 * untouched.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

public final class OutputBytesEvent extends BytesEvent {

    @Override
    public final String toString() {
        return "OutputBytesEvent(super=" + super.toString() + ", destination=" + this.destination + ")";
    }

    public InetSocketAddress destination;

    protected OutputBytesEvent() {
        super(1024);
    }

}
