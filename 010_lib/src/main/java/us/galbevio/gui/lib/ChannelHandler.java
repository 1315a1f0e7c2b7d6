package us.galbevio.gui.lib;

/**
 * Marker type that lets channel consumers be typed against Channel rather than the ring buffer.
 */
public interface ChannelHandler<T> extends EventHandler2<T> {

    // Just an alias for EventHandler2 in Channel context

}
