package us.galbevio.gui.lib;

/**
 * Event consumer that Channel.addInput attaches as a handler.
 */
public interface ChannelInput<T> extends EventConsumer<T> {}
