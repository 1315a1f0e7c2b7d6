package us.galbevio.gui.lib;

/**
 * Decodes incoming bytes and stores them to an event
 */
public class DecodeEventHandler extends EventWorker<InfoEvent> implements ChannelTransformer {

  private DecodeBuffer decoder = new DecodeBuffer();

  @Override
  public void onEvent(Packet2 event, long sequence, boolean endOfBatch) throws Exception {

    // Decode
    boolean success = decoder.accept(event.receiveTime, event.array, 0, event.getLength());
    // A failed accept returns before the clear below, so the decoder state is not reset here.
    if (!success) return;

    // Store payload
    final InfoEvent output = acquire();
    Timing.monotonicMicros();
    ((SimpleInfo) output.info).decodeInto(decoder);
    output.source = Endpoints.endpointOf(event.source, event.checksum());
    Timing.monotonicMicros();
    publish();

    // Clear state
    decoder.clear();


  }

}
