/*
 * A Future that already holds its value: it never cancels, always reports done, and get returns at
 * once without waiting.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CompletedFuture<T> implements Future<T> {
    private CompletedFuture(T value) {
        result = value;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public T get(long timeout, TimeUnit unit) {
        return result;
    }

    /**
     * The only public constructor casts the Object to T unchecked and ignores the byte.
     */
    public CompletedFuture(Object value, byte unused) {
        this((T) value);
    }

    private T result;
}
