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
     * Every input event has 1024 bytes, and its payload type is fixed once it is created.
     */
    protected InputBytesEvent(PayloadType type) {
        super(1024);
        this.type = type;
    }

    /**
     * The value is computed only over the valid region from position to limit.
     */
    public final int checksum() {
        return ByteProcessor.decode(array, buffer.position(), remaining());
    }

}
