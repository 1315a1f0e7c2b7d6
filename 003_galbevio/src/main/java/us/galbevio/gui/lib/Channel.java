/*
 * Wraps the RingBuffer base with a builder entry point, consumer attachment and an optional list
 * of handlers that are called around start and timed stop.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Disruptor wrapper to allow for some automation and handler registration
 */
public class Channel<T> extends RingBuffer<T> {

    public static <T> ChannelBuilder<T> builder(final String name, final kq<T> eventFactory) {
        return new ChannelBuilder<>(name, eventFactory);
    }

    /**
     * Returns this, so several consumers can be attached in one chained call.
     */
    public final Channel<T> attach(Sink<T> consumer) {
        super.a(consumer);
        return this;
    }

    /**
     * Runs the base a() first, then calls y() on every handler in list order; when the list is
     * null the loop is skipped.
     */
    @Override
    public final lh<T> a() {
        final lh<T> handlerGroup = super.a();
        if (handlers != null)
            for (ld iface : handlers)
                iface.y();
        return handlerGroup;
    }

    /**
     * Handlers get z() before the base timed a(...) runs, which is the reverse of the order used
     * in a().
     */
    @Override
    public final void a(final long timeout, final TimeUnit timeUnit) throws lt {
        if (handlers != null)
            for (ld iface : handlers)
                iface.z();
        super.a(timeout, timeUnit);
    }

    public final void publish(final long sequence) {
        b.j(sequence);
    }

    @Override
    public final void shutdown() {
        super.shutdown();
    }

    Channel(final String name, final kq<T> eventFactory, final int ringBufferSize, final ThreadFactory threadFactory, final ProducerType multiProducer, final lw waitStrategy) {
        super(eventFactory, ringBufferSize, threadFactory, multiProducer, waitStrategy);
        this.name = name;
    }

    private String name;
    /**
     * Stays null unless assigned from outside; null means no handler calls at all.
     */
    public List<ld> handlers = null;

}
