package us.galbevio.gui.lib;

/**
 * Log timestamps are microseconds; charts use seconds.
 */
public final class TimeConversions {

    public static double microsToSeconds(long micros) {
        return micros * 1E-6;
    }

    private TimeConversions() {
    }

}
