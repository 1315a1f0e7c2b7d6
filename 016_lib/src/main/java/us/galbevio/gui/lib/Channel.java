package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Ring channel with optional lifecycle listeners; only create can build one, because the
 * constructor is private.
 */
public class Channel<T> extends RingChannel<T> {

    public static <T> ChannelBuilder<T> create(final String name, final EventAllocator<T> instance) {
        return new ChannelBuilder<T>(name, instance);
    }

    /**
     * Connects the input object to this channel as an event handler.
     *
     * @return this
     */
    public final Channel<T> addInput(final ChannelInput<T> input) {
        handleEventsWith(input);
        return this;
    }

    /**
     * Starts the channel and notifies the listeners afterwards.
     */
    @Override
    public final EventRing<T> start() {
        EventRing<T> holder = super.start();
        // listeners stays null until assigned. They are notified after the ring starts and before
        // timed shutdown begins.
        if(listeners != null)
            for(ChannelListener l : listeners) l.onStart();
        return holder;
    }

    /**
     * Notifies the listeners and then shuts the channel down.
     *
     * @param nanosTimeout how long to wait before giving up, in units of
     * {@code unit}
     * @param unit a {@code TimeUnit} determining how to interpret the {@code
     * timeout} parameter
     * @throws ChannelTimeoutException if the specified waiting time elapses
     */
    @Override
    public final void shutdown(final long nanosTimeout, final TimeUnit unit) throws ChannelTimeoutException {
        if(listeners != null)
            for(ChannelListener l : listeners) l.onShutdown();
        super.shutdown(nanosTimeout, unit);
    }

    /**
     * Publishes the slot claimed at the given sequence.
     */
    public final void release(final long release) {
        // The sequence must have been claimed from ring; publishing makes the slot visible to the
        // inputs.
        ring.publish(release);
    }

    @Override
    public final void shutdown() {
        // Unlike the timed overload, this shutdown does not notify listeners.
        super.shutdown();
    }

    public List<ChannelListener> listeners = null;

    private Channel(EventAllocator<T> eventHandler, int ringSize, ThreadFactory aFactory, ProducerMode policy, ChannelStrategy aExceptionHandler) {
        super(eventHandler, ringSize, aFactory, policy, aExceptionHandler);
    }

}
