/*
 * A RingBuffer that adds handler wiring through connect, publishing of claimed sequences through
 * release, time advance of its sequencer, and optional Lifecycle hooks. start starts the ring
 * before calling each hook's onStart, and shutdown calls each hook's onStop before shutting the
 * ring down; a null hooks list means no hooks.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.ThreadFactory;

/**
 * @see RingBuffer
 */
public final class PoolChannel<T> extends RingBuffer<T> {

    public final PoolChannel<T> connect(EventHandler2<? super T> sink) {
        addHandlers(sink);
        return this;
    }

    public final void advanceTime(long nanos) {
        sequencer.advance(nanos);
    }

    @Override
    public final void start() {
        super.start();
        if (hooks != null) {
            for (Lifecycle hook : hooks) {
                hook.onStart();
            }
        }
    }

    @Override
    public final void shutdown() {
        if (hooks != null) {
            for (Lifecycle hook : hooks) {
                hook.onStop();
            }
        }
        super.shutdown();
    }

    /**
     * Publishes seq through the poller, making that slot available to the handlers.
     */
    public final void release(long seq) {
        poller.publish(seq);
    }

    // Keep track of all the listeners and call corresponding lifecycle methods
    public List<Lifecycle> hooks = null;

    PoolChannel(
            EventFactory<T> eventFactory,
            int ringBufferSize,
            ThreadFactory threadFactory,
            ProducerType producerType,
            TaskExecutor executor) {
        super(
                eventFactory,
                ringBufferSize,
                threadFactory,
                producerType,
                executor);
    }

    /**
     * The constructor is package-private, for the builder returned here.
     */
    public static <T> PipelineBuilder<T> newBuilder(String name, EventFactory<T> eventFactory) {
        // Channels are built through PipelineBuilder, as ChannelGroup does, by setting buffer
        // size, producer type and executor before build.
        return new PipelineBuilder<>(name, eventFactory);
    }

}
