package us.galbevio.gui.lib;

/**
 * Builds a Channel, which is a wrapper around the Disruptor RingBuffer with
 * auto-configuration and handler registration
 */
public final class ChannelBuilder<T> {

    public ChannelBuilder<T> multiProducer() {
        this.producerType = me.MULTI;
        return this;
    }

    public ChannelBuilder<T> singleProducer() {
        this.producerType = me.SINGLE;
        return this;
    }

    /**
     * Thread names follow name + "-%d", so each channel's threads can be told apart.
     */
    public final Channel<T> build() {

        final ja threadFactory = new iz()
                .a()
                .a(name + "-%d")
                .a_2();
        // Without a wait strategy set, each build gets a new default one.
        final kn waitStrategy = this.waitStrategy != null ? this.waitStrategy : new kn();

        return new Channel<>(name, eventFactory, bufferSize, threadFactory, producerType, waitStrategy);
    }

    ChannelBuilder(final String name, final kq<T> eventFactory) {
        this.name = name;
        this.eventFactory = eventFactory;
    }

    private final String name;
    private final kq<T> eventFactory;
    /**
     * Disruptor ring buffers need a power-of-two size, as 512, 1024 and 4096 are.
     */
    public int bufferSize = 512;
    /**
     * Multi is the default because it stays correct with any number of writers.
     */
    private me producerType = me.MULTI;
    public kn waitStrategy = null;

}
