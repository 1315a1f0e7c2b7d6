/*
 * Numeric seconds axis labeled Time with unit s, whose tick labels come from
 * TimeAxisLabelConverter and a label cache held on the axis.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.DefaultNumericAxis;

import java.util.WeakHashMap;

/**
 * Numeric axis for time values in seconds
 */
public final class TimeAxis extends DefaultNumericAxis {

    public static TimeAxis create() {
        final TimeAxis axis = new TimeAxis();
        // The range follows the data and may grow; automatic notification is switched off.
        axis.setAutoGrowRanging(true);
        axis.setAutoRanging(true);
        axis.autoNotification().set(false);
        return axis;
    }

    private TimeAxis() {
        super("Time", "s");
        setTickLabelFormatter(new TimeAxisLabelConverter(this));

        setTickUnit(1);
        setMinorTickCount(2);
        setTimeAxis(false);
        setTickLabelGap(2);
        setMaxMajorTickLabelCount(10);
    }

    final StringBuilder builder = new StringBuilder(20);
    /**
     * Weak keys let labels for tick values that are no longer referenced be dropped.
     */
    WeakHashMap<Number, String> labelCache = new WeakHashMap<>();
    static final String[] twoDigitLabels = new String[61];

    static {
        // Fills indices 0 to 60, zero-padding single digits: 7 becomes 07, and 42 stays 42.
        for (int i = 0; i < twoDigitLabels.length; i++) {
            String value = String.valueOf(i);
            twoDigitLabels[i] = i < 10 ? "0" + value : value;
        }
    }

}
