package us.galbevio.gui.lib;

import java.net.InetSocketAddress;

import lombok.ToString;

/**
 * Preallocated ring slot; feedback is filled in place by FeedbackEventHandler rather than
 * replaced.
 */
@ToString(callSuper = true)
public final class FeedbackEvent extends TimestampedEvent {

    public InetSocketAddress source;
    public final NanoFeedbackSource feedback = new FeedbackData();

}
