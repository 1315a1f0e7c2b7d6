package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

/**
 * Small helpers for closing resources, sleeping and waking waiting threads.
 */
public final class Argument {

    /**
     * Closes the resource (null is ignored) and rethrows a failure unchecked.
     */
    public static void close(AutoCloseable resource) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Closes the resource (null is ignored) and prints a failure instead of throwing it.
     */
    public static void closeQuietly(AutoCloseable resource) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    /**
     * Sleeps for the duration; an interrupt ends the sleep early and stays set on the thread.
     */
    public static void sleep(long duration, TimeUnit unit) {
        try {
            unit.sleep(duration);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Wakes every thread waiting on the lock.
     */
    public static void wakeAll(Object lock) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Waits on the lock for at most the given milliseconds, or until it is notified.
     */
    public static void waitOn(Object lock, long millis) {
        synchronized (lock) {
            try {
                lock.wait(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private Argument() {
    }

}
