/*
 * Event carrying the Endpoint it is attributed to and one FlatFeedback, which is created with the
 * event and never replaced. toString lists both after the timestamp.
 */
package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

public final class FlatFeedbackEvent extends TimestampedEvent {

    public final FlatFeedback feedback = new FlatFeedback();
    public Endpoint source;

    @Override
    public final String toString() {
        return "FlatFeedbackEvent(" +
                "super=" + super.toString() +
                ", source=" + source +
                ", feedback=" + feedback +
                ')';
    }
}
