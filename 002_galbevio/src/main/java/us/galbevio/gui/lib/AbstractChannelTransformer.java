package us.galbevio.gui.lib;

/**
 * Base class to hook into the channel management system
 */
public abstract class AbstractChannelTransformer<SOURCE, TARGET extends TimestampedEvent>
        extends AbstractChannelSource<TARGET> implements ChannelTransformer<SOURCE, TARGET> {
}
