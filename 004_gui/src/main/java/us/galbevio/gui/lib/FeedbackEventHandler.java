package us.galbevio.gui.lib;

/**
 * Parses each received datagram into a reused parser, then copies fields into the next
 * FeedbackEvent slot so the parser can be reused.
 */
public final class FeedbackEventHandler extends EventPublisher<FeedbackEvent> implements EventHandler, Pipeline {

    @Override
    public void start() {
        ThreadPolicy.apply(ThreadPolicy.FAST_PATH);
    }

    @Override
    public void stop() {
    }

    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent data = (InputBytesEvent) event;
        // Uses only remaining() bytes from the start of the array, which assumes position is 0 as
        // set by UdpSocketHandler.
        feedback.parseFeedback(data.rxTimestamp, data.bytes, data.remaining());
        FeedbackEvent result = current();
        FeedbackData target = (FeedbackData) result.feedback;
        NanoFeedbackSource source = feedback;
        target.flags = source.getFlags();
        target.length = source.getLength();
        target.sequence = source.getSequence();
        target.version = source.getVersion();
        target.rxTime = source.getRxTime();
        target.txTime = source.getTxTime();
        // Nested structures are copied with copyFrom because the slot owns its own instances.
        target.actuatorFeedback.copyFrom(source.getActuatorFeedback());
        target.infoSink.copyFrom(source.getInfoSink());
        target.ioBoardFeedback.copyFrom(source.getIoBoardFeedback());
        target.ledFeedback.copyFrom(source.getLedFeedback());
        result.source = data.source;
        flush();
    }

    /**
     * Shared parser state; onEvent must be called from one thread only.
     */
    private NanoFeedbackImpl feedback = new NanoFeedbackImpl();

}
