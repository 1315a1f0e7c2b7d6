package us.galbevio.gui.lib;

public interface FrequencyTimer {

    /**
     * A frequency of 0 stops the timer; negative values throw.
     */
    void setFrequency(double frequencyHz);

    void stop();

    /**
     * Performs cleanup.
     * <p>
     * With the current implementation this is required
     * to release some of the threading resources.
     */
    void dispose();

}
