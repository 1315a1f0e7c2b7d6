package us.galbevio.gui.lib;

/**
 * Factory providing the io strategy for new channels.
 */
public interface ServiceFactory {

    /**
     * @return io strategy
     */
    TaskExecutor create();

}
