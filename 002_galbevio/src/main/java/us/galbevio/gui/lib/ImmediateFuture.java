package us.galbevio.gui.lib;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Basic implementation of a Future that returns an immediate value. No
 * listeners are notified.
 */
final class ImmediateFuture<T> implements Future<T> {

    private T value = null;

    ImmediateFuture(T value) {
        this.value = value;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The future is complete from construction, so cancelling always fails and isCancelled
        // stays false.
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final T get(long timeout, TimeUnit unit) {
        // The timeout is ignored because the value is already available.
        return value;
    }

}
