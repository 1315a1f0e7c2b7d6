/*
 * Channel over ChannelBase that adds sink subscription and lifecycle hooks kept in the hooks list.
 * start runs the base start and then each hook's onStart, while the timed shutdown runs each
 * hook's onShutdown before the base shutdown. A null hooks list means no hooks run. create returns
 * a ChannelBuilder for the given identifier and factory.
 */
package us.galbevio.gui.lib;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class EventChannel<T> extends ChannelBase<T> {

    public final static <T> ChannelBuilder<T> create(String identifier, InstanceFactory<T> factory) {
        return new ChannelBuilder<T>(identifier, factory);
    }

    public final EventChannel<T> subscribe(EventSink<T> sink) {
        // Each sink is registered as a one-element listener array; returning this lets
        // subscriptions chain.
        super.addListeners(new FeedbackListener[]{sink});
        return this;
    }

    @Override
    public final EventRing<T> start() {
        final EventRing<T> theA = super.start();
        if (hooks != null) {
            Iterator<ChannelHook> iter = hooks.iterator();
            while (iter.hasNext()) {
                iter.next().onStart();
            }
        }
        return theA;
    }

    @Override
    public final void shutdown(long l, TimeUnit timeUnit) throws ChannelTimeoutException {
        // Hooks shut down first, while the base channel is still running.
        if (hooks != null) {
            Iterator<ChannelHook> iter = hooks.iterator();
            while (iter.hasNext()) {
                iter.next().onShutdown();
            }
        }
        super.shutdown(l, timeUnit);
    }

    public final void release(long seq) {
        ring.publish(seq);
    }

    @Override
    public final void shutdown() {
        super.shutdown();
    }

    EventChannel(InstanceFactory<T> eventFactory, int capacity,
                 ThreadFactory threadFactory,
                 ProducerMode producerMode,
                 IoStrategy ioStrategy) {
        super(eventFactory, capacity, threadFactory, producerMode, ioStrategy);
    }

    // Keep track of all the listeners and call corresponding lifecycle methods
    public List<ChannelHook> hooks = null;

}
