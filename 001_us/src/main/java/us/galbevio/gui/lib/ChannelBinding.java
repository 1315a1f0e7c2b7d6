package us.galbevio.gui.lib;

/**
 * A stage that publishes into an output channel: connect sets the channel, acquire claims and
 * returns the next event to fill, release publishes it.
 */
public abstract class ChannelBinding<T> {

    private PoolChannel<T> output;
    private long sequence;

    @SuppressWarnings("unchecked")
    public PoolChannel<T> connect(PoolChannel channel) {
        this.output = Utils.checkNotNull(channel);
        return channel;
    }

    public final PoolChannel<T> getOutputChannel() {
        return output;
    }

    public final T acquire() {
        sequence = output.poller.next();
        return output.get(sequence);
    }

    public final void release() {
        output.poller.publish(sequence);
    }

}
