package us.galbevio.gui.lib;

public final class GroupFeedbackHandler extends AbstractChannelTransformer<InputBytesEvent, GroupFeedbackEvent> implements Lifecycle, WriterRegistrar {

  private final FeedbackDecoder decoder;

  public GroupFeedbackHandler(AddressMap addressMap) {
    decoder = new FeedbackDecoder(addressMap);
  }

  private ValueRecorder queueLatency = ValueRecorder.NO_OP;
  private ValueRecorder decodeLatency = ValueRecorder.NO_OP;

  @Override
  public final void onStart() {
    ThreadPriority.apply(ThreadPriority.FAST_PATH);
  }

  @Override
  public final void onStop() {
  }

  @Override
  public final void register(HistogramWriter writer) {
    queueLatency = writer.createRecorder("GroupFeedbackDecoder-queue");
    decodeLatency = writer.createRecorder("GroupFeedbackDecoder-rxToDecoded");
    decoder.register(writer);
  }

  @Override
  public final void onEvent(InputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {

    // Try to decode packet
    boolean complete;
    // With no writer registered, the two clock reads per packet are skipped.
    if (queueLatency == ValueRecorder.NO_OP) {
      complete = decoder.decode(event);
    } else {
      long parsed = Timestamps.monotonicMicros();
      complete = decoder.decode(event);
      long decoded = Timestamps.monotonicMicros();
      // queue covers the time from event.timestamp to the start of decoding, and rxToDecoded
      // covers the time from rxTimestamp to the end of it. For example, receive 1000, timestamp
      // 1005, parsed 1020 and decoded 1030 give 15 and 30.
      queueLatency.recordValue(parsed - event.timestamp);
      decodeLatency.recordValue(decoded - event.rxTimestamp);
    }

    // Publish on completion
    if (complete) {
      decoder.copyTo(acquire());
      publish();
    }

  }

}
