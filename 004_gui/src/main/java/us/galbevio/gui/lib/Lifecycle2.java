package us.galbevio.gui.lib;

/**
 * Start, stop and reset operations of a component.
 */
public interface Lifecycle2 {

    /**
     * Starts the component.
     */
    void start();

    /**
     * Stops the component.
     */
    void stop();

    /**
     * Starts the component at the given timestamp.
     *
     * @param timestamp to start at
     */
    void startAt(long timestamp);

    /**
     * Stops the component at the given timestamp.
     *
     * @param timestamp to stop at
     */
    void stopAt(long timestamp);

    /**
     * Resets the state of the component.
     */
    void reset();

}
