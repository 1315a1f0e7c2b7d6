/*
 * Formats a discovered device as a one-line label: its name and IP, its MAC, and a stale marker
 * with the elapsed time when it has not been seen for over five seconds. COMPARATOR orders entries
 * by their key.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public final class DeviceEntry {

    public final String toString() {
        StringBuilder output = new StringBuilder();

        if (key.hostname.isEmpty() && key.ipAddress.isEmpty()) {
            // With no hostname and no IP in the key, the InetAddress text is used instead. Its
            // first character is dropped, which removes the leading "/" that
            // InetAddress.toString() puts before a bare IP.
            output.append(address.toString().substring(1));
        } else {
            output
                    .append(key.hostname)
                    .append(" | ")
                    .append(key.ipAddress);
        }

        output
                .append(" [")
                .append(macAddress)
                .append("]");

        // The volatile field is read once, so the test and the printed duration use the same
        // value.
        long lastDiscovery = lastSeen;
        long now = Clock.monotonicMicros();
        // Not seen for more than 5 seconds: shows how long ago.
        if (now - lastDiscovery > staleThresholdMicros) {
            output.append(" [stale: ");
            appendDuration(now - lastDiscovery, output);
            output.append("]");
        }

        return output.toString();
    }

    /**
     * Splits a microsecond count into days, hours, minutes and seconds. Days, hours and minutes
     * are printed only when nonzero, seconds are always printed, and any sub-second remainder is
     * dropped. For example, 3,725,000,000 µs (3725 s) gives "1h 2m 5s", and 3605 s gives "1h 5s".
     */
    public static void appendDuration(long durationMicros, StringBuilder output) {
        // add days
        long days = TimeUnit.MICROSECONDS.toDays(durationMicros);
        if (days > 0) {
            output.append(days).append("d ");
            durationMicros -= TimeUnit.DAYS.toMicros(days);
        }

        // hours
        long hours = TimeUnit.MICROSECONDS.toHours(durationMicros);
        if (hours > 0) {
            output.append(hours).append("h ");
            durationMicros -= TimeUnit.HOURS.toMicros(hours);
        }

        // minutes
        long minutes = TimeUnit.MICROSECONDS.toMinutes(durationMicros);
        if (minutes > 0) {
            output.append(minutes).append("m ");
            durationMicros -= TimeUnit.MINUTES.toMicros(minutes);
        }

        // seconds
        output.append(TimeUnit.MICROSECONDS.toSeconds(durationMicros)).append("s");
    }

    MacAddress macAddress;
    private InetAddress address;
    DeviceKey key;
    private volatile long lastSeen;

    /**
     * This five-second threshold is compared against the microsecond difference in toString().
     */
    private static final long staleThresholdMicros = TimeUnit.SECONDS.toMicros(5);

    public static final Comparator<DeviceEntry> COMPARATOR = new DeviceEntryComparator();

}
