/*
 * Creates channels under a shared name prefix, keeps each registered channel in a list, and starts
 * or shuts the whole list down exactly once. start and shutdown walk the list as it is at call
 * time, so channels must be registered before start to be started, and shutdown requires that
 * start has already run.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A convenience class to help us create channels.
 * It provides helper methods for naming, registration and lifecycle.
 */
public final class ChannelGroup {

    /**
     * create("arm") gives the prefix "arm-", so the channels become "arm-input-bytes-info" and
     * "arm-output-bytes".
     */
    public static ChannelGroup create(final String prefix) {
        return new ChannelGroup(prefix + "-");
    }

    /**
     * 4096 slots with a single producer, so only one thread may publish into this channel.
     */
    public final Channel<akn> inputBytesChannel() {
        final ChannelBuilder<akn> builder = Channel.builder(prefix + "input-bytes-info", akn.a_2());
        builder.bufferSize = 4096;
        builder.singleProducer();
        builder.waitStrategy = strategyFactory.create();
        return register(builder.build());
    }

    /**
     * 1024 slots with multiple producers; each channel asks strategyFactory for its own new wait
     * strategy.
     */
    public final Channel<akr> outputBytesChannel() {
        final ChannelBuilder<akr> builder = Channel.builder(prefix + "output-bytes", new aks());
        builder.bufferSize = 1024;
        builder.multiProducer();
        builder.waitStrategy = strategyFactory.create();
        return register(builder.build());
    }

    public final <T> Channel<T> register(final Channel<T> channel) {
        channels.add(ah.b(channel));
        return channel;
    }

    public final void start() {
        // compareAndSet makes a second start call pass false to the check, together with the
        // message.
        ah.a(started.compareAndSet(false, true), "Channels can not be started more than once.");
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).a();
        }
    }

    public final void shutdown() {
        ah.a(started.get(), "Channels have not been started yet.");
        ah.a(stopped.compareAndSet(false, true), "Channels have already been shutdown.");
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).shutdown();
        }
    }

    public final String prefix;
    /**
     * Public, so replacing it only affects channels created after the change.
     */
    public StrategyFactory strategyFactory = DEFAULT_STRATEGY_FACTORY;
    private final ArrayList<Channel> channels = el.a(5);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private static final StrategyFactory DEFAULT_STRATEGY_FACTORY = new DefaultStrategyFactory();

    private ChannelGroup(final String prefix) {
        this.prefix = prefix;
    }

}
