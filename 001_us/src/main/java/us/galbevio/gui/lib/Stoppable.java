/*
 * Declares a stop request with a millisecond timeout, and queries for whether stopping is underway
 * or done.
 */
package us.galbevio.gui.lib;

public interface Stoppable {

    void stop();

    void setTimeout(long delay_ms);

    boolean isStopped();

    boolean isStopping();

}
