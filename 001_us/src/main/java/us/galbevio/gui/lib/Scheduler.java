/*
 * Contract for running a task at a set rate, stopping it, and releasing its thread.
 */
package us.galbevio.gui.lib;

public interface Scheduler {
    void setFrequency(double hz);

    void cancel();

    void dispose();
}
