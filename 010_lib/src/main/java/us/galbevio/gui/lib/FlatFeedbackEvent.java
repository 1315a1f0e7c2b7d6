/*
 * Timestamped event holding a source device and one FlatFeedback that is created with the event
 * and kept for its lifetime.
 */
package us.galbevio.gui.lib;

import lombok.ToString;
import us.galbevio.core.messages.flat.FlatFeedback;

@ToString(callSuper = true)
public final class FlatFeedbackEvent extends TimestampedEvent {

    public Device source;

    public final FlatFeedback feedback = new FlatFeedback();

}
