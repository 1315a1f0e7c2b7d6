package us.galbevio.gui.lib;

/**
 * Converts the microsecond timestamps of the logs and messages.
 */
public final class TimeConverter {

    public static double toSeconds(long micros) {
        return Clock.toSeconds(micros);
    }

    private TimeConverter() {
    }

}
