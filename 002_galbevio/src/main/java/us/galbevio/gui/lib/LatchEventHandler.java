package us.galbevio.gui.lib;

import java.util.concurrent.CountDownLatch;

public final class LatchEventHandler extends ChannelBinding<Object> implements ChannelTransformer<InputBytesEvent, Object> {

  /**
   * While this is null, packets are not decoded at all.
   */
  private volatile CountDownLatch latch;
  private final DeviceModule pipeline = new DeviceModule();

  public final void setLatch(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public final void onEvent(InputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {

    // Try to decode packet
    if (latch != null && pipeline.parse(event.rxTimestamp, event.array, 0, event.getLength())) {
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
