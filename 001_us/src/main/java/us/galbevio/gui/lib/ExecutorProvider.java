/*
 * Supplies a TaskExecutor; ChannelGroup asks for one for each channel it builds.
 */
package us.galbevio.gui.lib;

public interface ExecutorProvider {
    TaskExecutor createExecutor();
}
