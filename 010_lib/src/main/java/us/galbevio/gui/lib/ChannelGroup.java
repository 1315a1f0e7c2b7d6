/*
 * Creates and owns the channels of one group. Each channel is named with the group prefix and gets
 * its own processor from processorFactory. start and stop each succeed once, in that order, and
 * act on the channels in the order they were registered.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelGroup {

    private final ArrayList<Channel> channels = Helpers.newArrayListWithCapacity(5);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    public final String prefix;
    /**
     * This is read each time a channel is created, so replacing it affects only channels made
     * afterwards.
     */
    public ProcessorFactory processorFactory = DEFAULT_PROCESSOR_FACTORY;

    public final Channel<InfoBytes> createInputBytesChannel() {
        final int inputRingSize = 4096;
        final ChannelBuilder<InfoBytes> builder = Channel.create(prefix + "input-bytes-info", InfoBytes.factory());
        builder.ringSize = inputRingSize;
        final ChannelBuilder<InfoBytes> configured = builder.multiProducer();
        configured.waitStrategy = processorFactory.createProcessor();
        return register(configured.build());
    }

    public final Channel<OutgoingBytes> createOutputBytesChannel() {
        final int outputRingSize = 1024;
        final ChannelBuilder<OutgoingBytes> builder = Channel.create(prefix + "output-bytes", new OutgoingBytesFactory());
        builder.ringSize = outputRingSize;
        // Built single-producer, so only one thread may publish into the output channel; the input
        // and info channels are multi-producer.
        final ChannelBuilder<OutgoingBytes> configured = builder.singleProducer();
        configured.waitStrategy = processorFactory.createProcessor();
        return register(configured.build());
    }

    public final Channel<InfoMessage> createInfoChannel() {
        final int infoRingSize = 512;
        final ChannelBuilder<InfoMessage> builder = Channel.create(prefix + "info", InfoMessage.factory());
        builder.ringSize = infoRingSize;
        final ChannelBuilder<InfoMessage> configured = builder.multiProducer();
        configured.waitStrategy = processorFactory.createProcessor();
        return register(configured.build());
    }

    public static ChannelGroup create(final String prefix) {
        // The dash is added here: prefix "robot" becomes "robot-", so the input channel is named
        // "robot-input-bytes-info".
        return new ChannelGroup(prefix + "-");
    }

    private ChannelGroup(String prefix) {
        this.prefix = prefix;
    }

    public final <T> Channel<T> register(Channel<T> channel) {
        // A null channel is rejected before it can reach the list.
        channels.add(Helpers.checkNotNull(channel));
        return channel;
    }

    public final void start() {
        // The compare-and-set makes a second call fail the check before any channel starts, even
        // when it comes from another thread.
        Helpers.checkArgument(started.compareAndSet(false, true),
                "Channels can not be started more than once.");

        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).start();
        }
    }

    public final void stop() {
        // stop requires an earlier start, and it too succeeds only once.
        Helpers.checkArgument(started.get(), "Channels have not been started yet.");
        Helpers.checkArgument(stopped.compareAndSet(false, true),
                "Channels have already been shutdown.");

        for (int i = 0; i < channels.size(); i++) {
            // shutdown gives the channels' lifecycle handlers their onStop first.
            channels.get(i).shutdown();
        }
    }

    private static final ProcessorFactory DEFAULT_PROCESSOR_FACTORY = new DefaultProcessorFactory();

}
