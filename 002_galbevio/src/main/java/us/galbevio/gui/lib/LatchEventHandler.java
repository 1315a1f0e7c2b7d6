package us.galbevio.gui.lib;

import java.util.concurrent.CountDownLatch;

public final class LatchEventHandler extends EventWorker<Object> implements ChannelTransformer {

  /**
   * While this is null, packets are not decoded at all.
   */
  private volatile CountDownLatch latch;
  private final Codec pipeline = new Codec();

  @Override
  public final void onEvent(Packet2 event, long sequence, boolean endOfBatch) throws Exception {

    // Try to decode packet
    if (latch != null && pipeline.accept(event.receiveTime, event.array, 0, event.getLength())) {
      countDownOnComplete(pipeline.lastValue());
    }
  }

  /**
   * A non-zero status means decoding failed, and the latch is left unchanged.
   */
  private synchronized void countDownOnComplete(long status) {

    // Decoding failed
    if (status != 0) {
      return;
    }

    // Trigger latch
    latch.countDown();

  }

}
