/*
 * Base for a stage that writes into one output channel. connect sets that channel once. Then each
 * acquireEvent claims the next slot and publishEvent stamps the event and releases it.
 */
package us.galbevio.gui.lib;

public abstract class AbstractChannelStage<T extends TimestampedEvent> implements ChannelOutput<T> {

    @Override
    public final PoolChannel<T> connect(PoolChannel<T> output) {
        Helpers.checkState(this.output == null, "Output channel is already set.");
        this.output = output;
        return this.output;
    }

    public final T acquireEvent() {
        // The slot and the event are kept in fields, so each acquire must be followed by its own
        // publish before the next acquire.
        slot = output.poller.next();
        event = output.get(slot);
        return event;
    }

    public final void publishEvent() {
        event.timestamp = Timestamps.monotonicMicros();
        output.poller.publish(slot);
    }

    protected final PoolChannel<T> getOutput() {
        return output;
    }

    private PoolChannel<T> output = null;
    private long slot;
    private T event;

}
