/*
 * Producer end bound to one PoolChannel that can be connected only once, filling events in place.
 * receive takes the next sequence from the output's poller and returns the event stored there, and
 * publish stamps that event and publishes the same sequence.
 */
package us.galbevio.gui.lib;

public abstract class TimestampedChannel<T extends TimestampedEvent> implements ChannelOutput<T> {

    @Override
    public final PoolChannel<T> connect(final PoolChannel<T> output) {
        Helpers.checkState(this.output == null, "Output channel is already set.");
        this.output = output;
        return output;
    }

    protected final PoolChannel<T> getOutput() {
        return output;
    }

    private PoolChannel<T> output = null;

    /**
     * Calls must alternate receive then publish on one thread, since ts and value are plain fields
     * shared by both methods.
     */
    public final T receive() {
        ts = getOutput().poller.next();
        value = getOutput().get(ts);
        return value;
    }

    public final void publish() {
        value.timestamp = Clock.monotonicMicros();
        getOutput().poller.publish(ts);
    }

    private long ts;
    private T value;

}
