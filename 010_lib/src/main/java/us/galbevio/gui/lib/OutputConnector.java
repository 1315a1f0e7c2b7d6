/*
 * Links a component to the channel it publishes into.
 */
package us.galbevio.gui.lib;

public interface OutputConnector<T> {

    Channel<T> connectOutput(final Channel<T> output);

}
