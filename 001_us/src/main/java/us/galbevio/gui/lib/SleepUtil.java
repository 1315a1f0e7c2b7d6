package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

/**
 * Sleeps without a checked exception; an interrupt is passed on as an unchecked one.
 */
public final class SleepUtil {

    private SleepUtil() {
    }

    public static void sleepQuietly(long timeout, TimeUnit timeUnit) {
        try {
            timeUnit.sleep(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

}
