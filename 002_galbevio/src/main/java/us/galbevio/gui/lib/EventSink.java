package us.galbevio.gui.lib;

/**
 * For consuming events from a channel
 *
 */
public interface EventSink<T> extends FeedbackListener<T> {
}
