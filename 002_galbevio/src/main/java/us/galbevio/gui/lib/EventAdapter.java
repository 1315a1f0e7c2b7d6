package us.galbevio.gui.lib;

final class EventAdapter implements FeedbackPoller.Handler {

    /**
     * The listener is raw, so the cast to the group event is checked only at run time.
     */
    EventAdapter(FeedbackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEvent(Object event, long sequence, boolean isEvent) throws Exception {
        listener.onEvent((GroupFeedbackEvent) event, sequence, isEvent);
        // Returns true only when isEvent is false.
        if (!isEvent) return true;
        return false;
    }

    private FeedbackListener listener;

}
