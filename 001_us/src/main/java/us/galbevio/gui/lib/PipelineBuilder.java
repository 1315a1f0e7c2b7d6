package us.galbevio.gui.lib;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds a PoolChannel: ring size, producer type and the executor its threads wait with; threads
 * are daemons named name-N.
 */
public final class PipelineBuilder<T> {

    PipelineBuilder(String name, EventFactory<T> eventFactory) {
        this.name = name;
        this.eventFactory = eventFactory;
    }

    private final String name;
    private final EventFactory<T> eventFactory;
    /**
     * Must be a power of 2.
     */
    public int bufferSize = 512;
    public TaskExecutor executor = null;
    private ProducerType producerType = ProducerType.MULTI;

    public final PipelineBuilder<T> multiProducer() {
        producerType = ProducerType.MULTI;
        return this;
    }

    public final PipelineBuilder<T> singleProducer() {
        producerType = ProducerType.SINGLE;
        return this;
    }

    /**
     * Every handler sees every event, and any thread may publish.
     */
    public final PipelineBuilder<T> broadcast() {
        return multiProducer();
    }

    public final PoolChannel<T> build() {
        final AtomicInteger count = new AtomicInteger();
        final ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        };
        return new PoolChannel<>(eventFactory, bufferSize, threadFactory, producerType,
                executor != null ? executor : new TaskExecutor());
    }

}
