package us.galbevio.gui.lib;

/**
 * A handler of a channel that is told when the channel's thread starts and stops.
 */
public interface Lifecycle {

    void onStart();

    void onStop();

}
