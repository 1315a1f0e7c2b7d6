/*
 * Turns axis tick values in seconds into text, caching each label on its TimeAxis.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import javafx.util.StringConverter;

/**
 * Formats seconds as [hh:]mm:ss labels
 */
final class TimeAxisLabelConverter extends StringConverter<Number> {

    TimeAxisLabelConverter(TimeAxis axis) {
        this.axis = axis;
    }

    @Override
    public final String toString(Number obj) {
        Number num = obj;
        if (!Double.isFinite(num.doubleValue()))
            return "";

        // Values are truncated by longValue, so 59.9 shows as 59; anything under a minute in
        // magnitude stays a plain unpadded number.
        return axis.labelCache.computeIfAbsent(num, value -> {
            long sec = value.longValue();

            // check if two digit seconds are enough
            if (Math.abs(sec) < 60) {
                return String.valueOf(sec);
            }

            // format as normal two digit time string
            axis.labelBuilder.setLength(0);

            // Write sign
            if (sec < 0) {
                axis.labelBuilder.append("-");
                sec = -sec;
            }

            // parse hours:minutes:seconds
            final long hours = TimeUnit.SECONDS.toHours(sec);
            // Worked case: 3725 s gives 1 hour, leaving 125, then 2 minutes, leaving 5; minutes
            // and seconds are then below 60 and index paddedNumbers directly.
            sec -= TimeUnit.HOURS.toSeconds(hours);
            if (hours > 0) {
                axis.labelBuilder.append(hours < TimeAxis.paddedNumbers.length ?
                        TimeAxis.paddedNumbers[(int) hours] :
                        String.valueOf(hours)).append(":");
            }
            final long mins = TimeUnit.SECONDS.toMinutes(sec);
            sec -= TimeUnit.MINUTES.toSeconds(mins);
            axis.labelBuilder.append(TimeAxis.paddedNumbers[(int) mins]).append(":");
            axis.labelBuilder.append(TimeAxis.paddedNumbers[(int) sec]);

            return axis.labelBuilder.toString();

        });

    }

    @Override
    public final Number fromString(String str) {
        // Labels are one-way; parsing text back is not supported.
        throw new IllegalStateException("not implemented");
    }

    private TimeAxis axis;
}
