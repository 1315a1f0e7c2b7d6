package us.galbevio.gui.lib;

/**
 * A handler of a channel's events under the name the 002 classes use; see {@link EventHandler2}.
 */
public interface FeedbackListener<T> extends EventHandler2<T> {
}
