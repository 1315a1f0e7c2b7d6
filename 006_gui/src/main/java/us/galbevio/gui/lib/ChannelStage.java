/*
 * Marker type for the handlers that Channel.addStage accepts; it adds nothing to ChannelHandler.
 */
package us.galbevio.gui.lib;

public interface ChannelStage<T> extends ChannelHandler<T> {
}
