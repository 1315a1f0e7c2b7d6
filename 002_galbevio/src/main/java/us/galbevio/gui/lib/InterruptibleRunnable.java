package us.galbevio.gui.lib;

/**
 * An action that may be interrupted while it waits.
 */
@FunctionalInterface
public interface InterruptibleRunnable {

    void run() throws InterruptedException;

}
