package us.galbevio.gui.lib;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.HdrHistogram.WriterReaderPhaser;

/**
 * Double buffer: writers append to {@code writeBuffer} inside a phaser critical section, the reader
 * swaps it with {@code readBuffer} under the phaser's reader lock. Also holds the sleep helpers.
 */
public final class ResourceCloser {

    public final WriterReaderPhaser phaser = new WriterReaderPhaser();
    public ByteBuffer writeBuffer;
    public ByteBuffer readBuffer;

    /**
     * The marker argument is unused; the buffers are 32 MiB each and direct.
     */
    public ResourceCloser(byte marker) {
        writeBuffer = ByteBuffer.allocateDirect(32 * 1024 * 1024);
        readBuffer = ByteBuffer.allocateDirect(32 * 1024 * 1024);
    }

    public static void sleep(long duration, TimeUnit unit) {
        SleepUtil.sleepQuietly(duration, unit);
    }

    public static void pause(long duration, TimeUnit unit) {
        SleepUtil.sleepQuietly(duration, unit);
    }

    /**
     * Runs the action, true when it completed; false when the thread was interrupted (the flag is
     * set again).
     */
    public static boolean completes(InterruptibleRunnable action) {
        try {
            action.run();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Returns the call's result; a checked exception is rethrown unchecked.
     */
    public static <T> T uncheck(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw Throwables.propagate(e);
        }
    }

}
