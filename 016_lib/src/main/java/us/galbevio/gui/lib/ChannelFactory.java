/*
 * Supplies the TaskExecutor that ChannelSet hands to each channel it builds.
 */
package us.galbevio.gui.lib;

public interface ChannelFactory {
    TaskExecutor create();
}
