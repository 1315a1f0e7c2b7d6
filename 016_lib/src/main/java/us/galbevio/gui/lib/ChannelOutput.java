/*
 * Producer end of a channel link: connect attaches an output PoolChannel and returns it.
 */
package us.galbevio.gui.lib;

public interface ChannelOutput<T> {
    PoolChannel<T> connect(final PoolChannel<T> output);
}
