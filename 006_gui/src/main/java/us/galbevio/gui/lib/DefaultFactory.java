/*
 * The Factory that Pipeline uses by default; it returns a new TaskExecutor on each call.
 */
package us.galbevio.gui.lib;

final class DefaultFactory implements Factory {
    @Override
    public final TaskExecutor create() {
        return new TaskExecutor();
    }
}
