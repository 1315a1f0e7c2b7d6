package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Named group of channels that are started and shut down together.
 */
public final class MessageBus {

    //
    // Attributes
    //

    public final String name;

    private final ArrayList<Channel> channels = Checks.newArrayList(5);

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
        // Appends a dash so that named("gui") yields channel names like "gui-input-bytes".
        return new MessageBus(name + "-");
    }

    private MessageBus(String name) {
        this.name = name;
    }

    //
    // Channels
    //

    public final Channel<InputBytesEvent> createInputChannel() {
        ChannelBuilder<InputBytesEvent> builder = Channel.builder(name + "input-bytes", new InputBytesEventFactory());
        // 4096 slots in single-producer mode.
        builder.ringBufferSize = 4096;
        builder = builder.singleProducer();
        builder.codec = new us.galbevio.gui.lib.Codec();

        return addChannel(builder.build());
    }

    public final Channel<OutputBytesEvent> createOutputChannel() {
        ChannelBuilder<OutputBytesEvent> builder = Channel.builder(name + "output-bytes", new OutputBytesEventFactory());
        builder.ringBufferSize = 1024;
        // 1024 slots in multi-producer mode, unlike the single-producer input channel.
        builder.producerType = ProducerMode.MULTI;
        builder.codec = new us.galbevio.gui.lib.Codec();

        return addChannel(builder.build());
    }

    //
    // API
    //

    public final <T> Channel<T> addChannel(Channel<T> channel) {
        // Channels added after start() are not started by the bus, but shutdown() still shuts them
        // down.
        channels.add(Checks.checkNotNull(channel));
        return channel;
    }

    public final void start() {

        // Mark bus as started
        Checks.checkArgument(started.compareAndSet(false, true), "Channels can not be started more than once.");

        // The bus flag is set before this loop, so a failure below still leaves the bus marked
        // started.
        for (int i = 0; i < channels.size(); i++) {
            Channel<?> channel = channels.get(i);

            // Gate the ring buffer on the last processors of the chain
            SequenceCounter[] lastHandlersSequence = channel.repository.lastSequenceInChain(true);
            // Gating sequences are set before any processor of the channel is executed.
            channel.ringBuffer.addGatingSequences(lastHandlersSequence);

            // Marks the channel started, after which handleEventsWith rejects new handlers.
            if (!channel.started.compareAndSet(false, true)) {
                throw new IllegalStateException("Disruptor.start() must only be called once.");
            }
            for (Iterator<?> iterator = channel.repository.iterator(); iterator.hasNext();) {
                ProcessorInfo processor = (ProcessorInfo) iterator.next();
                channel.executor.execute(processor.eventProcessor);
            }
        }
    }

    public final void shutdown() {
        Checks.checkArgument(started.get(), "Channels have not been started yet.");
        // Requires a prior start() and runs at most once per bus.
        Checks.checkArgument(shutdownFlag.compareAndSet(false, true), "Channels have already been shutdown.");
        for (int i = 0; i < channels.size(); i++) {
            Channel<?> channel = channels.get(i);
            channel.shutdown();
        }
    }


}
