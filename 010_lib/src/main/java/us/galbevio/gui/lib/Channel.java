/*
 * Ring-buffer channel with lifecycle hooks. Entries in handlers get onStart after the buffer
 * starts, and onStop before it stops or shuts down. Instances come only from the builder returned
 * by create.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Channel<T> extends EventRingBuffer<T> {

    public final void release(final long sequence) {
        // Publishes a sequence claimed earlier, which makes its entry visible to the handlers.
        ringBuffer.publish(sequence);
    }

    @Override
    public final Sequencer<T> start() {
        // The buffer starts first, so handlers see a running channel when their onStart runs.
        Sequencer<T> result = super.start();
        if (handlers != null) {
            for (Lifecycle handler : handlers) {
                handler.onStart();
            }
        }
        return result;
    }

    @Override
    public final void stop(long timeout, TimeUnit unit) throws TimeoutException {
        if (handlers != null) {
            for (Lifecycle handler : handlers) {
                handler.onStop();
            }
        }
        super.stop(timeout, unit);
    }

    public final Channel<T> addHandler(final ChannelHandler<T> handler) {
        // Wraps the single handler in an array and returns this, so calls can be chained.
        handleEventsWith(new EventHandler[]{handler});
        return this;
    }

    @Override
    public final void shutdown() {
        if (handlers != null) {
            for (Lifecycle handler : handlers) {
                handler.onStop();
            }
        }
        super.shutdown();
    }

    private Channel(final ObjectFactory<T> objectFactory,
                    final int threadPoolId,
                    final ThreadFactory threadFactory,
                    final ProducerType producerType,
                    final WaitStrategy waitStrategy) {
        super(objectFactory, threadPoolId, threadFactory, producerType, waitStrategy);
    }

    public static <T> ChannelBuilder<T> create(final String name, final ObjectFactory<T> factory) {
        return new ChannelBuilder<>(name, factory);
    }

    /**
     * Null means no lifecycle callbacks; each loop checks for it before iterating.
     */
    public List<Lifecycle> handlers = null;

}
