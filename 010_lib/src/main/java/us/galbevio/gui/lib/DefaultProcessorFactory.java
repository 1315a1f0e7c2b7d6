/*
 * Default factory for ChannelGroup: each call builds a new TaskExecutor, so no channel shares one.
 */
package us.galbevio.gui.lib;

final class DefaultProcessorFactory implements ProcessorFactory {

    @Override
    public final TaskExecutor createProcessor() {
        return new TaskExecutor();
    }

}
