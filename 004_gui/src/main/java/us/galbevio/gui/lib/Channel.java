/*
 * Event channel over an inherited ring buffer: callers obtain a ChannelBuilder from builder,
 * attach handlers with handleEventsWith before the channel is started, then publish sequences.
 * Each attached handler becomes a BatchProcessor whose sequence and ProcessorInfo are registered
 * in the inherited repository, so the superclass can look it up by handler or by sequence.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.ThreadFactory;

/**
 * Channel of events backed by a ring buffer.
 *
 * @param <T> the event type
 */
public final class Channel<T> extends RingBufferDispatcher<T> {

    //
    // Construct
    //

    public static <T> ChannelBuilder<T> builder(String name, EventFactory<T> eventFactory) {
        return new ChannelBuilder<T>(name, eventFactory, (byte) 0);
    }

    @SuppressWarnings("WeakerAccess")
    private Channel(EventFactory<T> eventFactory, int ringBufferSize, ThreadFactory threadFactory, ProducerMode producerType, WaitPolicy waitStrategy) {
        super(eventFactory, ringBufferSize, threadFactory, producerType, waitStrategy);
    }

    //
    // Use-api
    //

    public final Channel<T> handleEventsWith(final us.galbevio.gui.lib.EventHandler<T> handler) {
        EventConsumer[] handlers = {handler};
        // An empty dependency list, so the barrier of the new processor waits on no other
        // processor's sequence.
        SequenceCounter[] barrierSequences = new SequenceCounter[0];

        // Check preconditions
        if (started.get()) {
            throw new IllegalStateException("All event handlers must be added before calling starts.");
        }

        // Sequences of the created processors
        final SequenceCounter[] sequences = new SequenceCounter[handlers.length];

        // Sequence barrier
        final ProcessingBarrier barrier = ringBuffer.newBarrier(barrierSequences);

        // Create processors and register them with the repository
        for (int i = 0; i < handlers.length; i++) {
            final BatchProcessor processor = new BatchProcessor<>(ringBuffer, barrier, handlers[i]);
            // The exception handler is copied when the handler is registered, so it has to be set
            // before handlers are added to affect them.
            if (exceptionHandler != null) processor.exceptionHandler = exceptionHandler;
            final ProcessorInfo info = new ProcessorInfo<>(processor);
            repository.infoByHandler.put(handlers[i], info);
            repository.infoBySequence.put(processor.sequence, info);
            repository.infos.add(info);
            sequences[i] = processor.sequence;
        }

        new HandlerGroup<>(sequences);
        return this;
    }

    /**
     * Delegates straight to the ring buffer, with no started check here.
     */
    public final void publish(long sequence) {
        ringBuffer.publish(sequence);
    }

    @Override
    public final void shutdown() {
        super.shutdown();
    }

}
