/*
 * Handler of SOURCE events that can also be linked to an output channel of TARGET events.
 */
package us.galbevio.gui.lib;

public interface ChannelTransform<SOURCE, TARGET> extends OutputConnector<TARGET>, ChannelHandler<SOURCE> {
}
