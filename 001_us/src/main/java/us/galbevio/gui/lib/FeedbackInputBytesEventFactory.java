/*
 * Creates input byte events tagged with the Feedback payload type, one per call.
 */
package us.galbevio.gui.lib;

public final class FeedbackInputBytesEventFactory implements EventFactory<InputBytesEvent> {
    @Override
    public final InputBytesEvent create() {
        return new InputBytesEvent(PayloadType.Feedback);
    }
}
