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
    public final PoolChannel<T> addSink(EventSink<T> sink) {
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

    private PoolChannel(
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
     * The constructor is private, so the builder returned here is the only way to create a
     * channel.
     */
    public static <T> PipelineBuilder<T> newBuilder(String name, EventFactory<T> eventFactory) {
        return new PipelineBuilder<>(name, eventFactory);
    }

}
