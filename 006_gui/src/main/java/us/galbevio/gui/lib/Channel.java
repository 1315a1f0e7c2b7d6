/*
 * Extends BufferedProcessor so that callers can attach ProcessHook callbacks. take runs every
 * hook's afterStart once the inherited take has returned, and poll runs every beforeAwait before
 * it waits. Stages join one at a time as handlers. release publishes a finished sequence on the
 * inherited buffer. The constructor is private, and create hands back a ChannelBuilder.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Channel<T> extends BufferedProcessor<T> {

    public static <T2> ChannelBuilder<T2> create(String name, ElementFactory<T2> factory) {
        return new ChannelBuilder<>(name, factory, (byte) 0);
    }

    public final Channel<T> addStage(ChannelStage<T> stage) {
        addHandlers(new ChannelHandler[]{stage});
        return this;
    }

    /**
     * Null means no hooks. The list is read on each take and each poll, so it should be assigned
     * before the channel starts.
     */
    public List<ProcessHook> hooks = null;

    @Override
    public final ChannelProcess<T> take() {
        final ChannelProcess<T> process = super.take();
        if (hooks != null)
            for (ProcessHook processHook : hooks)
                processHook.afterStart();
        return process;
    }

    @Override
    public final void poll(long timeout, TimeUnit unit) throws ChannelException {
        if (hooks != null)
            for (ProcessHook processHook : hooks)
                processHook.beforeAwait();
        super.poll(timeout, unit);
    }

    public final void release(long stamp) {
        buffer.publish(stamp);
    }

    @Override
    public final void shutdown() {
        super.shutdown();
    }

    private Channel(ElementFactory<T> factory, int inputBufferSize, ThreadFactory tf, ProducerMode cp, WaitPolicy bp) {
        super(factory, inputBufferSize, tf, cp, bp);
    }

}
