package us.galbevio.gui.lib;

/**
 * Creates empty FeedbackEvent slots for preallocating an event ring.
 */
public final class FeedbackEventFactory implements EventFactory<FeedbackEvent> {

    @Override
    public FeedbackEvent create() {
        return new FeedbackEvent();
    }

}
