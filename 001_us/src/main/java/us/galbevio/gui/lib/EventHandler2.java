package us.galbevio.gui.lib;

/**
 * Receives the events of a channel in sequence order; endOfBatch is set on the last event that was
 * available when the batch was taken.
 */
public interface EventHandler2<T> {
    void onEvent(T event, long sequence, boolean endOfBatch) throws Exception;
}
