package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns a set of channels that start and stop together; names take the form prefix plus a suffix,
 * and the group starts once and stops once.
 */
public final class ChannelGroup {

    /**
     * Create a channel through this group's factory and register it with the group
     *
     * @return registered channel
     */
    @Deprecated
    public final EventChannel<InputBytesEvent> newInputBytesChannel() {
        @SuppressWarnings("deprecation")
        ChannelBuilder<InputBytesEvent> builder = EventChannel.create(prefix + "input-bytes", InputBytesEvent.legacyFeedbackFactory());
        // The input ring has 4096 slots.
        builder.bufferSize = 4096;
        ChannelBuilder<InputBytesEvent> target = builder.forInput();
        // Each channel gets a fresh io strategy from whichever factory is set when the channel is
        // created.
        target.ioStrategy = serviceFactory.create();
        return register(target.build());
    }

    /**
     * Create a channel through this group's factory and register it with the group
     *
     * @return registered channel
     */
    public final EventChannel<InputBytesEvent> newInputBytesInfoChannel() {
        ChannelBuilder<InputBytesEvent> builder = EventChannel.create(prefix + "input-bytes-info", InputBytesEvent.infoFactory());
        builder.bufferSize = 4096;
        ChannelBuilder<InputBytesEvent> target = builder.forInput();
        target.ioStrategy = serviceFactory.create();
        return register(target.build());
    }

    /**
     * Register service with the group
     *
     * @return original service
     */
    public final <T> EventChannel<T> register(EventChannel<T> target) {
        // Channels registered after start() are never started by this group.
        channels.add(Preconditions2.checkNotNull(target));
        return target;
    }

    /**
     * Start all services. Can only be called once.
     */
    public final void start() {
        // Start all services and spawn threads
        Preconditions2.checkArgument(started.compareAndSet(false, true), "Channels can not be started more than once.");
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).start();
        }
    }

    /**
     * Shutdown all services
     */
    public final void shutdown() {

        // Shutdown requires a prior start and succeeds only once.
        Preconditions2.checkArgument(started.get(), "Channels have not been started yet.");
        Preconditions2.checkArgument(stopped.compareAndSet(false, true), "Channels have already been shutdown.");
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).shutdown();
        }

    }

    /**
     * Create a channel through this group's factory and register it with the group
     *
     * @return registered channel
     */
    public final EventChannel<OutputBytesEvent> newOutputBytesChannel() {
        ChannelBuilder<OutputBytesEvent> builder = EventChannel.create(prefix + "output-bytes", new OutputBytesEventFactory());
        // The output ring is smaller than the input rings: 1024 slots versus 4096.
        builder.bufferSize = 1024;
        ChannelBuilder<OutputBytesEvent> target = builder.forOutput();
        target.ioStrategy = serviceFactory.create();
        return register(target.build());
    }

    public static ChannelGroup create(String namePrefix) {
        // "robot" gives channel names such as "robot-input-bytes".
        return new ChannelGroup(namePrefix + "-");
    }

    private ChannelGroup(String namePrefix) {
        this.prefix = namePrefix;
    }

    /**
     * Prefix name for created artifacts
     */
    public final String prefix;

    /**
     * Provides the io strategy for newly created channels
     */
    public ServiceFactory serviceFactory = defaultFactory;

    private final static ServiceFactory defaultFactory = new DefaultServiceFactory();
    private final ArrayList<EventChannel> channels = ListUtil.newListWithCapacity(5);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);

}
