package us.galbevio.gui.lib;

/**
 * Base for stages that write into one downstream channel through a claim, fill, publish cycle.
 */
public abstract class AbstractChannelStage<T extends TimestampedEvent> implements OutputConnector<T> {

    @Override
    public final Channel<T> connectOutput(Channel<T> output) {
        // Only one output may be attached; a second connect fails instead of quietly redirecting
        // events.
        Helpers.checkState(this.output == null, "Output channel is already set.");
        this.output = output;
        return this.output;
    }

    /**
     * Claims the next slot and hands back its reused event object; publishEvent must follow, or
     * the slot stays claimed. Only one claim may be open at a time, since slot and event are
     * single fields.
     */
    public final T acquireEvent() {
        slot = output.ringBuffer.next();
        event = output.get(slot);
        return event;
    }

    public final void publishEvent() {
        // The timestamp is stamped at publish time, after the caller has filled the event.
        event.timestamp = Timestamps.nowMicros();
        output.release(slot);
    }

    protected final Channel<T> getOutput() {
        return output;
    }

    private Channel<T> output = null;
    private long slot;
    private T event;

}
