/*
 * Abstract time source that Stopwatch reads as nanoseconds. getSystemTicker returns one shared
 * SystemTicker, created when the class loads.
 */
package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public abstract class Ticker {
    private static final Ticker SYSTEM_TICKER =
            new SystemTicker();

    @CanIgnoreReturnValue
    public abstract long read();

    public static Ticker getSystemTicker() {
        return SYSTEM_TICKER;
    }
}
