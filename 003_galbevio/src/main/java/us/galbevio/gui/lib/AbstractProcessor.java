package us.galbevio.gui.lib;

/**
 * An output port that also consumes events from a source channel.
 */
public abstract class AbstractProcessor<SOURCE, TARGET extends TimestampedEvent> extends AbstractOutputPort<TARGET> implements Processor<SOURCE, TARGET> {

}
