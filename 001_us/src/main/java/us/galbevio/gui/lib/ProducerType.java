package us.galbevio.gui.lib;

/**
 * Whether one thread or several publish into a channel.
 */
public enum ProducerType {
    SINGLE, MULTI
}
