/*
 * BaseLock with a package-private constructor that adds no behavior of its own.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;

public final class SharedLock extends BaseLock {

    SharedLock(final SpinLockState state, final SpinWaiter backoff, final Closeable resource) {
        super(state, backoff, resource);
    }

}
