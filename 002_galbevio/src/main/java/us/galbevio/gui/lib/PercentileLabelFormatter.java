/*
 * Formats a tick's display value as a percentage through ZoomableChart.fromDisplay, dropping a
 * trailing ".0" (10 becomes "90%"), and caches results in PercentileAxis.labelCache; parsing is
 * unsupported.
 */
package us.galbevio.gui.lib;

import javafx.util.StringConverter;

final class PercentileLabelFormatter extends StringConverter<Number> {
    public final Number fromString(final String string) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final String toString(final Number number) {
        return PercentileAxis.labelCache.computeIfAbsent(number, (num)->{
            String str;
            if ((str = String.valueOf(ZoomableChart.fromDisplay(num.doubleValue()))).endsWith(".0")) {
                str = str.substring(0, str.length() - 2);
            }

            return str + "%";
        });
    }
}
