package us.galbevio.gui.lib;

/**
 * Creates the pooled events that fill a channel's slots once, when the channel is built.
 */
public interface EventFactory<T> {
    T create();
}
