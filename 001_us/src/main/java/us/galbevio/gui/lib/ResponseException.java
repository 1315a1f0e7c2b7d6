package us.galbevio.gui.lib;

/**
 * Thrown by a {@link HostServices} connection when the host answers with an error.
 */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }

}
