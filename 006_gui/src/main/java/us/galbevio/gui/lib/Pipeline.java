/*
 * Groups Channels under a shared name prefix and starts or stops them together. Channels join
 * through register, either directly or through createInputChannel and createOutputChannel. Those
 * two build channels with fixed buffer sizes and a wait policy taken from bufferFactory. start
 * calls take on every registered channel and stop calls shutdown on each. The started and stopped
 * flags let each run only once, and stop only after start.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Pipeline {

    public static Pipeline create(String name) {
        // The dash makes names read prefix-suffix: create("arm") yields an input channel named
        // "arm-input-bytes-info".
        return new Pipeline(name + "-");
    }

    private Pipeline(String name) {
        this.name = name;
    }

    public final <T> Channel<T> register(Channel<T> channel) {
        channels.add(Preconditions.checkNotNull(channel));
        return channel;
    }

    public final void start() {
        // compareAndSet makes a second start fail, even from another thread, instead of taking the
        // channels twice.
        Preconditions.checkState(started.compareAndSet(false, true), "Channels can not be started more than once.");
        // Only channels registered before start are taken here.
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).take();
        }
    }

    public final void stop() {
        // Both checks run before any shutdown, so a stop without a start, or a repeated stop,
        // touches no channel.
        Preconditions.checkState(started.get(), "Channels have not been started yet.");
        Preconditions.checkState(stopped.compareAndSet(false, true), "Channels have already been shutdown.");
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).shutdown();
        }
    }

    public final Channel<InputBytesInfo> createInputChannel() {
        ChannelBuilder<InputBytesInfo> builder = Channel.create(name + "input-bytes-info", InputBytesInfo.factory());
        builder.bufferSize = 4096;
        ChannelBuilder<InputBytesInfo> configured = builder.forInput();
        // bufferFactory is read at each create call, so replacing it affects only channels built
        // afterwards.
        configured.waitPolicy = bufferFactory.create();
        return register(configured.build());
    }

    public final Channel<OutputBytes> createOutputChannel() {
        ChannelBuilder<OutputBytes> builder = Channel.create(name + "output-bytes", new OutputBytesFactory());
        builder.bufferSize = 1024;
        ChannelBuilder<OutputBytes> configured = builder.forOutput();
        configured.waitPolicy = bufferFactory.create();
        return register(configured.build());
    }

    public final String name;
    private final ArrayList<Channel> channels = Preconditions.newArrayList(5);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    public Factory bufferFactory = defaultFactory;

    private static final Factory defaultFactory = new DefaultFactory();
}
