/*
 * Base for producers that write into one PoolChannel: the channel is set once, claim reserves the
 * next slot and remembers it, and publish stamps a monotonic microsecond time on that event and
 * releases the slot.
 */
package us.galbevio.gui.lib;

/**
 * Claims events on an output channel, timestamps and publishes them.
 *
 * @param <T> the event type
 */
public abstract class EventProducer<T extends TimestampedEvent> implements ChannelConnectable<T> {

    public PoolChannel<T> outputChannel = null;

    @Override
    public final PoolChannel<T> setOutputChannel(PoolChannel<T> channel) {
        Checks.checkState(outputChannel == null, "Output channel is already set.");
        outputChannel = channel;
        return channel;
    }

    private long sequence;

    private T currentEvent;

    @SuppressWarnings("unchecked")
    public final T claim() {
        // Calls to claim and publish must alternate, because a second claim before publish
        // overwrites the saved sequence and event.
        sequence = outputChannel.poller.next();
        currentEvent = (T) outputChannel.get(sequence);
        return currentEvent;
    }

    public final void publish() {
        currentEvent.timestamp = Clock.monotonicMicros();
        outputChannel.poller.publish(sequence);
    }

}
