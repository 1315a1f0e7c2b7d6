package us.galbevio.gui.lib;

/**
 * Thrown exceptions are caught and logged by MessageFragmentHandler.
 */
public interface MessageHandler<T extends AbstractMessage> {
    void handleMessage(T message) throws Exception;
}
