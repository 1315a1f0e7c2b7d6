package us.galbevio.gui.lib;

/**
 * Event consumer that PoolChannel.connect attaches as a handler.
 */
public interface ChannelInput<T> extends EventHandler2<T> {}
