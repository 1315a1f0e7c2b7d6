package us.galbevio.gui.lib;

/**
 * Marker type that lets channel consumers be typed against Channel rather than the ring buffer.
 */
public interface ChannelHandler<T> extends EventHandler<T> {

    // Just an alias for EventHandler in Channel context

}
