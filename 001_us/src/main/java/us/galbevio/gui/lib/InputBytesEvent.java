package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

public final class InputBytesEvent extends BytesEvent {

    @Override
    public final String toString() {
        return "InputBytesEvent(super=" + super.toString() + ", rxTimestamp=" + this.rxTimestamp + ", source=" + this.source + ", type=" + this.type + ")";
    }

    public long rxTimestamp = 0;
    public InetSocketAddress source;
    public final PayloadType type;

    /**
     * Every input event has 1500 bytes (an Ethernet frame, as 011's info events; an info reply with
     * the motor driver settings passes 1024), and its payload type is fixed once it is created.
     */
    protected InputBytesEvent(PayloadType type) {
        super(1500);
        this.type = type;
    }

    /**
     * The value is computed only over the valid region from position to limit.
     */
    public final int checksum() {
        return ByteProcessor.decode(array, buffer.position(), remaining());
    }

}
