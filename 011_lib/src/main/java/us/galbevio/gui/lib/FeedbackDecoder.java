/*
 * Turns raw received byte events into feedback events. Each input is fed to one long-lived parser.
 * Only when the parser reports a complete message is a ring slot claimed, filled from the parser
 * and published with the sender's endpoint.
 */
package us.galbevio.gui.lib;

public final class FeedbackDecoder extends PublishingStage<FlatFeedbackEvent> implements InputBytesHandler, FeedbackStage {

    @Override
    public final void start() {
        ThreadProfile.apply(ThreadProfile.FAST_PATH);
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void onEvent(Object untyped, long sequence, boolean endOfBatch) throws Exception {
        InputBytesEvent event = (InputBytesEvent) untyped;
        FeedbackDecoder decoder = this;
        // When parse returns false no slot is claimed, so nothing is published for that input.
        if (decoder.tracker.parse(event.rxTimestamp, ((BytesEvent) event).array, 0, event.getLength())) {
            FlatFeedbackEvent feedbackEvent = decoder.next();
            feedbackEvent.feedback.copyFrom(decoder.tracker.payloadType, decoder.tracker);
            feedbackEvent.source = Endpoints.of(event.getSource(), event.crc());
            decoder.publish();
        }
    }

    private FeedbackParser tracker = new FeedbackParser();

}
