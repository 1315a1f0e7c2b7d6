package us.galbevio.gui.lib;

/**
 * @param <SOURCE> the consumed event type
 * @param <TARGET> the produced event type
 */
public interface Pipeline<SOURCE, TARGET> extends ChannelConnectable<TARGET>, EventHandler<SOURCE> {

}
