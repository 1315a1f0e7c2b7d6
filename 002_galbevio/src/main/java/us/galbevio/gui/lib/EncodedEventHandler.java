package us.galbevio.gui.lib;

public final class EncodedEventHandler extends AbstractChannelSource<FlatFeedbackEvent> implements Lifecycle, ChannelTransformer<InputBytesEvent, FlatFeedbackEvent> {

  /**
   * Decodes the incoming data
   */
  private DeviceModule encoder = new DeviceModule();

  @Override
  public final void onEvent(InputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {

    // Try to decode packet
    if (encoder.parse(event.rxTimestamp, event.array, 0, event.getLength())) {

      // Get destination an event
      final FlatFeedbackEvent output = acquire();

      output.feedback.readFrom(encoder.rxTime, encoder);
      // The source endpoint is built from the sender address together with the packet checksum.
      output.source = WireAddresses.cachedAddress(event.source, event.checksum());
      publish();

    }

  }

  /**
   * Raises the priority of the thread that runs this handler.
   */
  @Override
  public final void onStart() {
    ThreadPriority.apply(ThreadPriority.FAST_PATH);
  }

  @Override
  public final void onStop() {
  }

}
