/*
 * Numeric axis in seconds, labeled "Time", whose tick labels come from a TimeAxisFormatter; it
 * also holds the builder, label cache and padded-number table that formatter uses.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.DefaultNumericAxis;

import java.util.WeakHashMap;

/**
 * Time axis in seconds.
 *
 */
public final class TimeAxis extends DefaultNumericAxis {

    public TimeAxis() {
        super("Time", "s");
        setTickLabelFormatter(new TimeAxisFormatter(this));
        setTickUnit(1);
        setMinorTickCount(2);
        setTimeAxis(false);
        setTickLabelGap(30);
    }

    final StringBuilder labelBuilder = new StringBuilder(20);
    /**
     * Keys are weak, so a cached label can be dropped once its Number key is no longer referenced
     * elsewhere.
     */
    WeakHashMap<Number, String> labelCache = new WeakHashMap<>();

    /**
     * Two-digit strings for 0..60, such as "07" and "42", indexed by value.
     */
    static final String[] paddedNumbers = new String[61];

    static {
        for (int i = 0; i < paddedNumbers.length; i++) {
            String s = String.valueOf(i);
            if (i < 10)
                s = "0" + s;
            paddedNumbers[i] = s;
        }
    }

}
