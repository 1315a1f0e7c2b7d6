package us.galbevio.gui.lib;

/**
 * Helper for chaining event receivers and senders.
 *
 */
public interface ChannelTransformer<SOURCE, TARGET> extends OutputConnector<TARGET>, EventSink<SOURCE> {
}
