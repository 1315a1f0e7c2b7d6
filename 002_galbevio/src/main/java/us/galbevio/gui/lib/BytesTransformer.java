/*
 * Lifecycle-managed transformer that turns output byte events into input byte events.
 */
package us.galbevio.gui.lib;

public interface BytesTransformer
        extends Lifecycle, ChannelTransformer<OutputBytesEvent, InputBytesEvent> {
}
