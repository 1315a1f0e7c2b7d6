package us.galbevio.gui.lib;

/**
 * Callback mechanism similar to java.util.Timer and javafx.animation.AnimationTimer. This allows
 * custom implementations better suited for certain use cases.
 */
public interface Timer {

    /**
     * Runs the timer callback with a fixed frequency.
     */
    void setFrequency(double frequencyMicro);

    /**
     * Stop the timer.
     */
    void cancel();

    /**
     * Signal that this timer is no longer needed, releasing any resources.
     */
    void dispose();

}
