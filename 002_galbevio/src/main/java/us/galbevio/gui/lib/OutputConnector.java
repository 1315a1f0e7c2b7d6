package us.galbevio.gui.lib;

/**
 * Accepts the channel that this source will publish to.
 */
public interface OutputConnector<T> {

    /**
     * Connect an event channel that can only be written to by one source.
     *
     * @param publisher event channel
     * @return the same channel
     */
    public PoolChannel<T> connect(PoolChannel<T> publisher);

}
