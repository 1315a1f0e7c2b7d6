package us.galbevio.gui.lib;

/**
 * Thrown by a {@link HostServices} connection when the connection to the host fails.
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }

}
