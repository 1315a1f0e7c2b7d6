/*
 * Event carrying a FlatFeedback created together with the event and a settable packet source;
 * toString prints both after the base event's fields.
 */
package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Mutable staging object for feedback data
 */
public final class FlatFeedbackEvent extends BaseEvent {

    @Override
    public final String toString() {
        return "FlatFeedbackEvent(" +
                "super=" + super.toString() + ", " +
                "source=" + source + ", " +
                "feedback=" + feedback + ")";
    }

    public PacketSource source;
    public final FlatFeedback feedback = new FlatFeedback();

}
