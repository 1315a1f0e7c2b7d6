/*
 * Owner-aware lock state that BaseLock polls without blocking.
 */
package us.galbevio.gui.lib;

public interface SpinLockState {
    boolean isHeldByCurrentThread();

    boolean tryAcquireNow();

    void release();
}
