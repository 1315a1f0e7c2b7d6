/*
 * Combines both ends: consumes SOURCE events as input and produces TARGET events to an output.
 */
package us.galbevio.gui.lib;

public interface ChannelTransform<SOURCE,TARGET> extends ChannelOutput<TARGET>, ChannelInput<SOURCE>{}
