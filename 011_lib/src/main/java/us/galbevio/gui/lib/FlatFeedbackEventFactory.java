/*
 * Creates each new FlatFeedbackEvent, which builds its own FlatFeedback object.
 */
package us.galbevio.gui.lib;

/**
 * Factory for events
 */
public final class FlatFeedbackEventFactory implements EventCreator {
    @Override
    public final Object newInstance() {
        return new FlatFeedbackEvent();
    }

}
