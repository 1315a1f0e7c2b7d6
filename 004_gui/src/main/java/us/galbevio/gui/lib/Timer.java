package us.galbevio.gui.lib;

/**
 * Setting a frequency above 0 after stop() resumes the timer.
 */
public interface Timer {

    /**
     * Sets the frequency at which the task runs. A frequency of 0 stops the timer.
     * @param Hz frequency in Hz, must not be negative
     */
    void setFrequency(double Hz);

    /**
     * Stops the timer. It is allowed to change the frequency on a stopped timer and then continue.
     */
    void stop();

}
