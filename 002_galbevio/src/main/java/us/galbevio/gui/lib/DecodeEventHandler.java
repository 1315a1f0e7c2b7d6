package us.galbevio.gui.lib;

/**
 * Decodes incoming bytes and stores them to an event
 */
public class DecodeEventHandler extends AbstractChannelSource<InfoEvent> implements ChannelTransformer<InputBytesEvent, InfoEvent> {

  private DeviceModule decoder = new DeviceModule();

  @Override
  public void onEvent(InputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {

    // Decode
    boolean success = decoder.parse(event.rxTimestamp, event.array, 0, event.getLength());
    // A failed parse returns before the clear below, so the decoder state is not reset here.
    if (!success) return;

    // Store payload
    final InfoEvent output = acquire();
    Timestamps.monotonicMicros();
    ((SimpleInfo) output.info).copyFrom(decoder);
    output.source = WireAddresses.cachedAddress(event.source, event.checksum());
    Timestamps.monotonicMicros();
    publish();

    // Clear state
    decoder.clear();


  }

}
