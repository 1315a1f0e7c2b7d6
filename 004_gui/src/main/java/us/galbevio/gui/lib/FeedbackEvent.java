package us.galbevio.gui.lib;

import lombok.ToString;

/**
 * Preallocated ring slot; feedback is filled in place by FeedbackEventHandler rather than
 * replaced.
 */
@ToString(callSuper = true)
public final class FeedbackEvent extends TimestampedEvent {

    public SocketEndpoint source;
    public final SimpleInfo feedback = new SimpleInfo();

}
