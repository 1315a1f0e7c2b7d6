/*
 * Pairs a FlatFeedback, created once with the event and reused, with the source endpoint it came
 * from; toString includes the inherited timestamp.
 */
package us.galbevio.gui.lib;

import us.galbevio.core.messages.flat.FlatFeedback;

public final class FlatFeedbackEvent extends TimestampedEvent {

    @Override
    public final String toString() {
        return "FlatFeedbackEvent(super=" + super.toString() + ", source=" + this.source + ", feedback=" + this.feedback + ")";
    }

    public SocketEndpoint source;
    public final FlatFeedback feedback = new FlatFeedback();

}
