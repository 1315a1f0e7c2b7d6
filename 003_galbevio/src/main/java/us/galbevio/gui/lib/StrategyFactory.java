/*
 * Supplies a wait strategy to each channel that ChannelGroup creates.
 */
package us.galbevio.gui.lib;

public interface StrategyFactory {
    TaskExecutor create();
}
