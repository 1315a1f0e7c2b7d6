package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Channels of one group, named with a shared prefix and started and stopped together. A set starts
 * once and stops once, and only after starting.
 */
public final class ChannelSet {

    public final String namePrefix;
    private final ArrayList<Channel> channels = Helpers.newArrayList(5);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean shutdownFlag = new AtomicBoolean(false);

    public ChannelFactory factory = DEFAULT_FACTORY;
    private static final ChannelFactory DEFAULT_FACTORY = new DefaultChannelFactory();

    public final Channel<InputBytesInfo> createInputBytesChannel() {
        ChannelBuilder<InputBytesInfo> builder = Channel.create(namePrefix + "input-bytes-info", InputBytesInfo.factory());
        builder.bufferSize = 4096;
        builder = builder.singleProducer();
        // Each channel gets a fresh strategy, so factory must be set before the create methods are
        // called.
        builder.strategy = factory.create();
        return register(builder.build());
    }

    public final Channel<OutputBytes> createOutputBytesChannel() {
        ChannelBuilder<OutputBytes> builder = Channel.create(namePrefix + "output-bytes", new OutputBytesAllocator());
        builder.bufferSize = 1024;
        // Only the output-bytes ring allows several producer threads; the other rings are
        // single-producer.
        builder = builder.multiProducer();
        builder.strategy = factory.create();
        return register(builder.build());
    }

    public final Channel<InfoMessage> createInfoChannel() {
        ChannelBuilder<InfoMessage> builder = Channel.create(namePrefix + "info", InfoMessage.factory());
        builder.bufferSize = 512;
        builder = builder.singleProducer();
        builder.strategy = factory.create();
        return register(builder.build());
    }


    public static ChannelSet create(String name) {
        // The dash separates the prefix, e.g. "arm" yields channel names like "arm-info".
        return new ChannelSet(name + "-");
    }

    private ChannelSet(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    /**
     * A channel registered after start is not started by this set, but stop still shuts it down.
     */
    public final <T> Channel<T> register(Channel<T> c) {
        channels.add(Helpers.checkNotNull(c));
        return c;
    }

    public final void start() {
        // A second start fails even after stop.
        Helpers.checkArgument(started.compareAndSet(false, true),
                "Channels can not be started more than once.");
        for(int i = 0; i < channels.size(); i++)
            channels.get(i).start();
    }

    public final void stop() {
        Helpers.checkArgument(started.get(), "Channels have not been started yet.");
        Helpers.checkArgument(shutdownFlag.compareAndSet(false, true), "Channels have already been shutdown.");
        for(int i = 0; i < channels.size(); i++)
            channels.get(i).shutdown();
    }


}
