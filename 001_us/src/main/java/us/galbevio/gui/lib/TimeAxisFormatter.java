/*
 * Turns tick values in seconds into labels, plain whole seconds under a minute and [hh:]mm:ss
 * otherwise, caching each label on the axis.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import javafx.util.StringConverter;

/**
 * Formatter used to convert seconds into a time string hh:mm:ss
 */
final class TimeAxisFormatter extends StringConverter<Number> {

    private TimeAxis axis;

    TimeAxisFormatter(final TimeAxis axis) {
        this.axis = axis;
    }

    @Override
    public String toString(final Number label) {
        double number = label.doubleValue();
        // NaN and infinite values get an empty label.
        if (!Double.isFinite(number))
            return "";

        return axis.labelCache.computeIfAbsent(label, (l -> {
            final TimeAxis axis = this.axis;
            // Fractions are dropped by longValue, so 59.9 shows as "59" and -5.5 as "-5".
            long total = l.longValue();
            if (Math.abs(total) < 60)
                return String.valueOf(total);

            // The builder lives on the axis and is reset before each label.
            axis.labelBuilder.setLength(0);
            if (total < 0) {
                axis.labelBuilder.append("-");
                total = -total;
            }

            // Example: 3725 gives 1 hour, leaving 125 and printing "01:"; then 2 minutes leave 5,
            // giving "01:02:05". 75 has no hour part and gives "01:15".
            final long hours = TimeUnit.SECONDS.toHours(total);
            total -= TimeUnit.HOURS.toSeconds(hours);
            if (hours > 0) {
                axis.labelBuilder
                        .append(hours < TimeAxis.paddedNumbers.length ? TimeAxis.paddedNumbers[(int) hours] : String.valueOf(hours))
                        .append(":");
            }

            final long minutes = TimeUnit.SECONDS.toMinutes(total);
            total -= TimeUnit.MINUTES.toSeconds(minutes);
            axis.labelBuilder.append(TimeAxis.paddedNumbers[(int) minutes]).append(":");

            final long seconds = total;
            axis.labelBuilder.append(TimeAxis.paddedNumbers[(int) seconds]);

            return axis.labelBuilder.toString();
        }));
    }

    @Override
    public Number fromString(final String text) {
        // Only formatting is supported; parsing text always throws.
        throw new IllegalStateException("not implemented");
    }

}
