/*
 * Gives every channel a fresh TaskExecutor of its own instead of a shared one.
 */
package us.galbevio.gui.lib;

final class DefaultStrategyFactory implements StrategyFactory {

    @Override
    public final TaskExecutor create() {
        return new TaskExecutor();
    }

}
