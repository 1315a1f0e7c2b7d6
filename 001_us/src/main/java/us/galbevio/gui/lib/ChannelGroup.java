package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.check;
import static us.galbevio.gui.lib.Utils.checkNotNull;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager for a group of RingBuffers
 */
public final class ChannelGroup {

    /**
     * Appends a dash so that channel names built from this prefix read as "group-input-bytes".
     */
    public static ChannelGroup create(String name) {
        return new ChannelGroup(name + "-");
    }

    public final String name;

    /**
     * Set this to control which executor each pipeline gets
     */
    public ExecutorProvider executorProvider = defaultProvider;

    private final ArrayList<PoolChannel> channels = Lists.withCapacity(5);

    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private ChannelGroup(String name) {
        this.name = name;
    }

    /**
     * Convenience method: create and register bytes input channel
     *
     * @return the registered bytes input channel
     */
    @Deprecated
    public final PoolChannel<InputBytesEvent> inputChannel() {
        // Each call builds and registers a new channel, so calling it twice gives the group two
        // input channels.
        final PipelineBuilder<InputBytesEvent> builder = PoolChannel.newBuilder(name + "input-bytes",
                new FeedbackInputBytesEventFactory());
        // The input channel takes 4096 slots and multiple producers because several sources can
        // publish into it at once.
        builder.bufferSize = 4096;
        final PipelineBuilder<InputBytesEvent> configured = builder.multiProducer();
        configured.executor = executorProvider.createExecutor();
        return register(configured.build());
    }

    /**
     * Convenience method: create and register bytes output channel
     *
     * @return the registered bytes output channel
     */
    public final PoolChannel<OutputBytesEvent> outputChannel() {
        final PipelineBuilder<OutputBytesEvent> builder = PoolChannel.newBuilder(name + "output-bytes",
                new OutputBytesEventFactory());
        // The output channel has 1024 slots and uses a single producer, so only one thread may
        // publish into it.
        builder.bufferSize = 1024;
        final PipelineBuilder<OutputBytesEvent> configured = builder.singleProducer();
        // The executor is taken from the provider when the channel is built, so executorProvider
        // must be set before calling this.
        configured.executor = executorProvider.createExecutor();
        return register(configured.build());
    }

    /**
     * A null channel is rejected, and registering the same channel twice adds it twice, so it
     * would be started and shut down twice.
     */
    public final <T> PoolChannel<T> register(PoolChannel<T> channel) {
        channels.add(checkNotNull(channel));
        return channel;
    }

    /**
     * Starts all registered channels
     */
    public final void start() {
        // Start channels
        check(started.compareAndSet(false, true), "Channels can not be started more than once.");
        // The channels start in the order they were registered, and a second call fails the check
        // before any channel is touched.
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).start();
        }
    }

    /**
     * Shuts down all registered channels
     */
    public final void stop() {
        // Stop
        check(started.get(), "Channels have not been started yet.");
        // Stopping requires a prior start and succeeds only once, and the channels shut down in
        // the order they were registered.
        check(stopped.compareAndSet(false, true), "Channels have already been shutdown.");
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).shutdown();
        }
    }

    /**
     * The default provider creates a new executor on each call, so every pipeline gets its own
     * executor.
     */
    private static final ExecutorProvider defaultProvider = new DefaultExecutorProvider();

}
