package us.galbevio.gui.lib;

/**
 * Thrown by a non-blocking claim on a channel whose slots are all still held.
 */
public final class NoCapacityException extends Exception {

    public NoCapacityException() {
        super("No capacity left in the channel");
    }

}
