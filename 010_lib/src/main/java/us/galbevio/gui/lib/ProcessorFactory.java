/*
 * Supplies the TaskExecutor that ChannelGroup gives to each channel it builds.
 */
package us.galbevio.gui.lib;

public interface ProcessorFactory {

    TaskExecutor createProcessor();

}
