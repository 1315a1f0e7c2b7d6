/*
 * Transforming sink over untyped events that holds a CountDownLatch in a volatile field, so a
 * latch set by another thread is visible to the handler.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.CountDownLatch;

public final class SyncStage extends ChannelBinding<Object> implements TransformingSink {

    public SyncStage() {
        new DeviceModule();
    }

    private volatile CountDownLatch latch;

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        final CountDownLatch latch = this.latch;
    }

}
