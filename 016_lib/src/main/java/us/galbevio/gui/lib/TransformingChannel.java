/*
 * Stage that consumes SOURCE events and publishes timestamped TARGET events.
 */
package us.galbevio.gui.lib;

public abstract class TransformingChannel<SOURCE,TARGET extends TimestampedEvent> extends TimestampedChannel<TARGET> implements ChannelTransform<SOURCE,TARGET> {}
