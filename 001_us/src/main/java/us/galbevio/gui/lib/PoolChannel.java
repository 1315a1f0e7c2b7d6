package us.galbevio.gui.lib;

import java.util.concurrent.ThreadFactory;

/**
 * @see RingBuffer
 */
public final class PoolChannel<T> extends RingBuffer<T> {

    /**
     * Registers the sink as a handler and returns this channel so several sinks can be chained in
     * one expression.
     */
    public final PoolChannel<T> connect(EventHandler2<? super T> sink) {
        addHandlers(sink);
        return this;
    }

    /**
     * Moves the sequencer's time forward by the given number of nanoseconds.
     */
    public final void advanceTime(long nanos) {
        sequencer.advance(nanos);
    }

    @Override
    public final void shutdown() {
        super.shutdown();
    }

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
        return new PipelineBuilder<>(name, eventFactory);
    }

}
