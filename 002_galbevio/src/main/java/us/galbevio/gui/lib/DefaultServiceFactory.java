/*
 * Default ServiceFactory: each create call returns a new TaskExecutor.
 */
package us.galbevio.gui.lib;

final class DefaultServiceFactory implements ServiceFactory {

    @Override
    public final TaskExecutor create() {
        return new TaskExecutor();
    }
}
