package us.galbevio.gui.lib;

/**
 * Output port that writes directly into a connected {@link PoolChannel}: claim the
 * next slot, write into it, and publish it so that consumers can process it.
 */
public abstract class AbstractOutputPort<T extends TimestampedEvent> implements OutputPort<T> {

    /**
     * A port connects once; a second connect fails.
     */
    public final PoolChannel<T> connect(PoolChannel<T> output) {
        Preconditions2.checkState(channel == null, "Output channel is already set.");
        channel = output;
        return output;
    }

    /**
     * Claim before each publish: publish uses the sequence and slot from the most recent claim,
     * and both fail before connect.
     */
    public final T claim() {
        sequence = channel.poller.next();
        current = channel.get(sequence);
        return current;
    }

    public final void publish() {
        current.timestamp = Timestamps.monotonicMicros();
        channel.poller.publish(sequence);
    }

    protected final PoolChannel<T> channel() {
        return channel;
    }

    private PoolChannel<T> channel = null;
    private long sequence;
    private T current;

}
