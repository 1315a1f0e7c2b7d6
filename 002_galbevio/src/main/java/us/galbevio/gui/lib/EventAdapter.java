/*
 * Adapts a FeedbackListener to the poller's handler interface by casting each event to
 * GroupFeedbackEvent and passing it on with its sequence and batch flag.
 */
package us.galbevio.gui.lib;

final class EventAdapter implements FeedbackPoller.Handler {

    EventAdapter(FeedbackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        // An event of any other type fails here with a ClassCastException.
        listener.onEvent((GroupFeedbackEvent) event, sequence, endOfBatch);
        // Returns true only when endOfBatch is false.
        if (!endOfBatch) return true;
        return false;
    }

    private FeedbackListener listener;

}
