package us.galbevio.gui.lib;

/**
 * A stage that publishes into an output channel: connect sets the channel, acquire claims and
 * returns the next event to fill, release publishes it. onStart/onStop run on the thread of the
 * channel the stage consumes.
 */
public abstract class ChannelBinding<T> {

    private PoolChannel<T> output;
    private long sequence;

    public PoolChannel<T> connect(PoolChannel<T> channel) {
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

    public void onStart() {
    }

    public void onStop() {
    }

}
