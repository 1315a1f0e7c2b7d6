/*
 * Joins the output-stage base with the transform contract; subclasses supply the event handling.
 */
package us.galbevio.gui.lib;

public abstract class AbstractChannelTransform<SOURCE, TARGET extends TimestampedEvent>
        extends AbstractChannelStage<TARGET>
        implements ChannelTransform<SOURCE, TARGET> {
}
