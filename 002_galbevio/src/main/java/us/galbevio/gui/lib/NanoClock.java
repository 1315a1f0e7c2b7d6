package us.galbevio.gui.lib;

/**
 * Source of a time reading in nanoseconds, as the cache builder's ticker.
 */
public abstract class NanoClock {

    public abstract long getLongValue();

}
