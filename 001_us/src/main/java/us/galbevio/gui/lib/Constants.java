package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

public final class Constants {

    /**
     * Sleeps for the given time; an interrupt ends the sleep early and is otherwise ignored.
     */
    public static void sleepIgnoreInterrupt(long duration, TimeUnit unit) {
        try {
            unit.sleep(duration);
        } catch (InterruptedException ignored) {
        }
    }

}
