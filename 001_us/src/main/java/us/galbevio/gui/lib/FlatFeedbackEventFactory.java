/*
 * Creates one new FlatFeedbackEvent on each create call.
 */
package us.galbevio.gui.lib;

public final class FlatFeedbackEventFactory implements EventFactory<FlatFeedbackEvent> {
    @Override
    public final FlatFeedbackEvent create() {
        return new FlatFeedbackEvent();
    }
}
