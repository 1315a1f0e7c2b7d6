package us.galbevio.gui.lib;

/**
 * Connects this port to its output channel and returns that channel.
 */
public interface OutputPort<T> {
    Channel<T> connect(Channel<T> output);
}
