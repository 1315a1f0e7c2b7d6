package us.galbevio.gui.lib;

public final class EncodedEventHandler extends EventWorker<FlatFeedbackEvent> implements Lifecycle, ChannelTransformer {

  /**
   * Decodes the incoming data
   */
  private Codec encoder = new Codec();

  @Override
  public final void onEvent(Packet2 event, long sequence, boolean endOfBatch) throws Exception {

    // Try to decode packet
    if (encoder.accept(event.receiveTime, event.array, 0, event.getLength())) {

      // Get destination an event
      final FlatFeedbackEvent output = acquire();

      output.feedback.encode(encoder.timestamp, encoder);
      // The source endpoint is built from the sender address together with the packet checksum.
      output.source = Endpoints.endpointOf(event.source, event.checksum());
      publish();

    }

  }

  /**
   * Raises the priority of the thread that runs this handler.
   */
  @Override
  public final void onStart() {
    ThreadPriority.applyPriority(ThreadPriority.FAST_PATH);
  }

  @Override
  public final void onStop() {
  }

}
