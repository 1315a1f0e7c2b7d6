package us.galbevio.gui.lib;

/**
 * A handler of a channel that acknowledges events itself, before its batch ends; the channel
 * hands it the callback when its thread starts.
 */
public interface SequenceCallbackAware {

    void setCallback(SequenceCallback callback);

}
