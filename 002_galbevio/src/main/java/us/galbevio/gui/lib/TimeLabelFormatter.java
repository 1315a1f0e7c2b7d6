/*
 * Formats tick values in seconds, plain below one minute and as [h:]mm:ss otherwise, and caches
 * each label in the owning ValueAxis's labelCache; parsing is unsupported.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import javafx.util.StringConverter;

final class TimeLabelFormatter extends StringConverter<Number> {
    private ValueAxis axis;

    TimeLabelFormatter(ValueAxis axis) {
        super();
        this.axis = axis;
    }

    public final Number fromString(final String str) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final String toString(final Number num) {
        // Values that MathUtils.isFormattable rejects become empty strings and are not cached.
        return !MathUtils.isFormattable(num.doubleValue()) ? "" : this.axis.labelCache.computeIfAbsent(num, (n)->{
            ValueAxis owner = this.axis;
            // longValue drops any fraction, so 59.9 becomes "59".
            long seconds = n.longValue();
            if (Math.abs(seconds) < 60) {
                return String.valueOf(seconds);
            } else {
                // The axis's single builder is reused for every label, so formatting has to stay
                // on one thread.
                owner.builder.setLength(0);
                if (seconds < 0)
                {
                    owner.builder.append("-");
                    seconds = -seconds;
                }

                // Example: 3725 s splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05";
                // -75 gives "-01:15"; hours of 61 or more print unpadded.
                long hours = TimeUnit.SECONDS.toHours(seconds);
                long remaining = seconds - TimeUnit.HOURS.toSeconds(hours);
                if (hours > 0) {
                    String hoursStr = hours < ValueAxis.SEQUENCES.length ? ValueAxis.SEQUENCES[(int) hours] : String.valueOf(hours);
                    owner.builder.append(hoursStr).append(":");
                }

                long minutes = TimeUnit.SECONDS.toMinutes(remaining);
                remaining -= TimeUnit.MINUTES.toSeconds(minutes);
                owner.builder.append(ValueAxis.SEQUENCES[(int) minutes]).append(":");
                owner.builder.append(ValueAxis.SEQUENCES[(int) remaining]);
                return owner.builder.toString();
            }
        });
    }
}
