/*
 * Gives a stage one output PoolChannel, set once through setOutput, which must happen before
 * execute. Each execute takes the next sequence from the channel's poller and fetches the element
 * stored there. The matching finish stamps that element and releases the sequence.
 */
package us.galbevio.gui.lib;

public abstract class AbstractStageBase<T extends TimestampedEvent> implements OutputSetter<T> {

    public AbstractStageBase() {
    }

    @Override
    public final PoolChannel<T> setOutput(PoolChannel<T> channel) {
        Preconditions2.checkState(this.channel == null, "Output channel is already set.");
        return this.channel = channel;
    }

    public final T execute() {
        startTime = channel.poller.next();
        output = channel.get(startTime);
        return output;
    }

    /**
     * Relies on the element and sequence saved by the preceding execute, so calls must alternate
     * execute, finish.
     */
    public final void finish() {
        output.timestamp = Timestamps.monotonicMicros();
        channel.release(startTime);
    }

    protected final PoolChannel<T> getChannel() {
        return channel;
    }

    private PoolChannel<T> channel = null;
    private long startTime;
    private T output;

}
