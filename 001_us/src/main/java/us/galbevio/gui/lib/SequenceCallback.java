package us.galbevio.gui.lib;

/**
 * Told by a handler which sequence it is done with, so the channel may reuse the slots up to it.
 */
@FunctionalInterface
public interface SequenceCallback {

    void set(long sequence);

}
