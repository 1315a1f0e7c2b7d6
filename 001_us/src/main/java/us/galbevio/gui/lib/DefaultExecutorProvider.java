package us.galbevio.gui.lib;

/**
 * Creates a new executor for every request.
 */
final class DefaultExecutorProvider implements ExecutorProvider {
    /**
     * Returns a new instance on every call and never shares one.
     */
    @Override
    public final TaskExecutor createExecutor() {
        return new TaskExecutor();
    }
}
