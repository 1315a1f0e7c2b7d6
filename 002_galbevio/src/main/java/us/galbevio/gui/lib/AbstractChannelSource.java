/*
 * Lets a subclass write events into a single connected PoolChannel. connect may be called only
 * once. After that, each event is claimed with receive (tryNext, which may throw
 * NoCapacityException) or acquire (next), filled through the returned entry, and finished with
 * publish, which stamps the timestamp and releases the stored sequence.
 */
package us.galbevio.gui.lib;

public abstract class AbstractChannelSource<T extends TimestampedEvent> implements OutputConnector<T> {

    @Override
    public final PoolChannel<T> connect(PoolChannel<T> channel) {
        Preconditions2.checkState(this.channel == null, "Output channel is already set.");
        return this.channel = channel;
    }

    protected final T receive() throws NoCapacityException {
        this.seq = channel.poller.tryNext();
        return this.entry = channel.get(seq);
    }

    public final T acquire() {
        this.seq = channel.poller.next();
        return this.entry = channel.get(seq);
    }

    public final void publish() {
        entry.timestamp = Timestamps.monotonicMicros();
        channel.release(seq);
    }

    protected final PoolChannel<T> getChannel() {
        return channel;
    }

    private PoolChannel<T> channel = null;
    private long seq;
    private T entry;

}
