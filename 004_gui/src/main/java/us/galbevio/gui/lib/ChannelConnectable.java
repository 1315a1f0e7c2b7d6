package us.galbevio.gui.lib;

/**
 * @param <T> The event type of the channel
 */
public interface ChannelConnectable<T> {

    /**
     * EventProducer accepts this only once and returns the given channel.
     */
    PoolChannel<T> setOutputChannel(PoolChannel<T> channel);

}
