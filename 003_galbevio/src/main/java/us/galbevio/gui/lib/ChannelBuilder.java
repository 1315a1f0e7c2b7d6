/*
 * Collects the settings for one channel and builds it, with defaults of 512 slots, multiple
 * producers and a new TaskExecutor when no wait strategy was set. The producer setters return this
 * so calls can be chained.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a PoolChannel, which is a wrapper around the Disruptor RingBuffer with
 * auto-configuration and handler registration
 */
public final class ChannelBuilder<T> {

    public ChannelBuilder<T> multiProducer() {
        this.producerType = ProducerType.MULTI;
        return this;
    }

    public ChannelBuilder<T> singleProducer() {
        this.producerType = ProducerType.SINGLE;
        return this;
    }

    public final PoolChannel<T> build() {

        // Threads are daemons named with the format name + "-%d", so a builder named
        // "arm-output-bytes" yields threads named "arm-output-bytes-" plus a number; the name is
        // used only here.
        final ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .daemon()
                .setNameFormat(name + "-%d")
                .build();
        final TaskExecutor waitStrategy = this.waitStrategy != null ? this.waitStrategy : new TaskExecutor();

        return new PoolChannel<>(eventFactory, bufferSize, threadFactory, producerType, waitStrategy);
    }

    ChannelBuilder(final String name, final EventFactory<T> eventFactory) {
        this.name = name;
        this.eventFactory = eventFactory;
    }

    private final String name;
    private final EventFactory<T> eventFactory;
    /**
     * Public and not checked here; the value in place when build runs is the one used.
     */
    public int bufferSize = 512;
    private ProducerType producerType = ProducerType.MULTI;
    public TaskExecutor waitStrategy = null;

}
