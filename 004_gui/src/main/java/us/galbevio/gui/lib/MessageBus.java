/*
 * Owns a named list of pooled channels and starts and shuts them down as one unit, each only once
 * and in order of addition. The two factory methods build preset input and output channels whose
 * names carry the bus name as a prefix, and register them through addChannel.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Named group of channels that are started and shut down together.
 */
public final class MessageBus {

    //
    // Attributes
    //

    public final String name;

    private final ArrayList<PoolChannel> channels = Lists.withCapacity(5);

    private final AtomicBoolean started = new AtomicBoolean(false);

    private final AtomicBoolean shutdownFlag = new AtomicBoolean(false);

    //
    // Options
    //

    public BusSettings options = DEFAULT_OPTIONS;

    private static final BusSettings DEFAULT_OPTIONS = new BusSettings();

    //
    // Construction
    //

    public static MessageBus named(String name) {
        // The dash is appended here, so a bus named gui produces channels such as gui-input-bytes.
        return new MessageBus(name + "-");
    }

    private MessageBus(String name) {
        this.name = name;
    }

    //
    // Channels
    //

    public final PoolChannel<InputBytesEvent> createInputChannel() {
        PipelineBuilder<InputBytesEvent> builder = PoolChannel.newBuilder(name + "input-bytes", new InputBytesEventFactory());
        builder.bufferSize = 4096;
        // Input is built as single producer with 4096 slots, whereas the output channel below is
        // multi producer with 1024.
        builder = builder.singleProducer();
        builder.executor = new TaskExecutor();

        return addChannel(builder.build());
    }

    public final PoolChannel<OutputBytesEvent> createOutputChannel() {
        PipelineBuilder<OutputBytesEvent> builder = PoolChannel.newBuilder(name + "output-bytes", new OutputBytesEventFactory());
        builder.bufferSize = 1024;
        builder = builder.multiProducer();
        builder.executor = new TaskExecutor();

        return addChannel(builder.build());
    }

    //
    // API
    //

    public final <T> PoolChannel<T> addChannel(PoolChannel<T> channel) {
        channels.add(Checks.checkNotNull(channel));
        return channel;
    }

    public final void start() {

        // Mark bus as started
        Checks.checkArgument(started.compareAndSet(false, true), "Channels can not be started more than once.");

        // The started flag is already set at this point, so channels added later are never started
        // by this bus, and a failing channel start leaves the flag set.
        for (int i = 0; i < channels.size(); i++) {
            // Starting a channel starts the threads of its handlers.
            PoolChannel<?> channel = channels.get(i);
            channel.start();
        }
    }

    public final void shutdown() {
        Checks.checkArgument(started.get(), "Channels have not been started yet.");
        // Shutdown needs a prior start and can run only once; channels are stopped in the order
        // they were added.
        Checks.checkArgument(shutdownFlag.compareAndSet(false, true), "Channels have already been shutdown.");
        for (int i = 0; i < channels.size(); i++) {
            PoolChannel<?> channel = channels.get(i);
            channel.shutdown();
        }
    }


}
