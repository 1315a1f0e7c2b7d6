/*
 * Builds and owns a group of PoolChannels that share a name prefix, then starts or stops them
 * together. Each create method sets a buffer size and producer mode on a builder, takes a fresh
 * executor from factory, builds the channel and adds it to the shared list through register. start
 * and stop each run at most once, in that order, and walk the list in registration order, so a
 * channel registered after start is not started by this set.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelSet {

    public final String namePrefix;
    private final ArrayList<PoolChannel> channels = Helpers.newArrayList(5);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean shutdownFlag = new AtomicBoolean(false);

    /**
     * Read on every create call, so a replacement only affects channels created after it is
     * assigned.
     */
    public ChannelFactory factory = DEFAULT_FACTORY;
    private static final ChannelFactory DEFAULT_FACTORY = new DefaultChannelFactory();

    public final PoolChannel<InputBytesEvent> createInputBytesChannel() {
        // Example: ChannelSet.create("arm") gives the prefix "arm-", so this channel is named
        // "arm-input-bytes-info".
        PipelineBuilder<InputBytesEvent> builder = PoolChannel.newBuilder(namePrefix + "input-bytes-info", new FeedbackInputBytesEventFactory());
        builder.bufferSize = 4096;
        builder = builder.singleProducer();
        builder.executor = factory.create();
        return register(builder.build());
    }

    public final PoolChannel<OutputBytesEvent> createOutputBytesChannel() {
        PipelineBuilder<OutputBytesEvent> builder = PoolChannel.newBuilder(namePrefix + "output-bytes", new OutputBytesEventFactory());
        builder.bufferSize = 1024;
        builder = builder.multiProducer();
        builder.executor = factory.create();
        return register(builder.build());
    }

    public final PoolChannel<InfoEvent> createInfoChannel() {
        PipelineBuilder<InfoEvent> builder = PoolChannel.newBuilder(namePrefix + "info", new InfoEventFactory());
        builder.bufferSize = 512;
        builder = builder.singleProducer();
        builder.executor = factory.create();
        return register(builder.build());
    }


    public static ChannelSet create(String name) {
        return new ChannelSet(name + "-");
    }

    private ChannelSet(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public final <T> PoolChannel<T> register(PoolChannel<T> c) {
        channels.add(Helpers.checkNotNull(c));
        return c;
    }

    public final void start() {
        // compareAndSet flips the flag atomically, so if two threads call start only one of them
        // passes the check.
        Helpers.checkArgument(started.compareAndSet(false, true),
                "Channels can not be started more than once.");
        for(int i = 0; i < channels.size(); i++)
            channels.get(i).start();
    }

    public final void stop() {
        // Stopping requires a prior start, and the second compareAndSet lets only one caller run
        // the shutdown loop.
        Helpers.checkArgument(started.get(), "Channels have not been started yet.");
        Helpers.checkArgument(shutdownFlag.compareAndSet(false, true), "Channels have already been shutdown.");
        for(int i = 0; i < channels.size(); i++)
            channels.get(i).shutdown();
    }


}
