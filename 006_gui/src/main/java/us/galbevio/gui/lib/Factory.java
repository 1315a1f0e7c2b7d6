/*
 * Supplies the TaskExecutor that Pipeline installs as each new channel's wait policy.
 */
package us.galbevio.gui.lib;

public interface Factory {
    TaskExecutor create();
}
