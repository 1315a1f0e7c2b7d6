/*
 * Lets a plain event callback serve as a consumer: each event goes to the callback with endOfBatch
 * set to true, and accept returns false.
 */
package us.galbevio.gui.lib;

final class EventCallbackAdapter implements EventConsumer<GroupFeedbackEvent> {

    private EventHandler2<GroupFeedbackEvent> handler;

    EventCallbackAdapter(EventHandler2<GroupFeedbackEvent> callback) {
        this.handler = callback;
    }

    @Override
    public final boolean accept(GroupFeedbackEvent source, long sequence) throws Exception {
        handler.onEvent(source, sequence, true);
        return false;
    }


}
