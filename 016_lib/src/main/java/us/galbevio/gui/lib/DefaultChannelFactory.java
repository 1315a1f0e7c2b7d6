package us.galbevio.gui.lib;

/**
 * Every call returns a new TaskExecutor, so channels never share a strategy.
 */
final class DefaultChannelFactory implements ChannelFactory {
    @Override
    public TaskExecutor create() {
        return new TaskExecutor();
    }
}
