/*
 * A time axis in seconds whose tick labels come from TimeLabelFormatter, which uses this axis's
 * shared builder and label cache. SEQUENCES holds the zero-padded strings for 0 to 60 used in
 * mm:ss parts. create turns on auto ranging and auto grow ranging and turns auto notification off.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.DefaultNumericAxis;

import java.util.WeakHashMap;

public final class ValueAxis extends DefaultNumericAxis {
    final StringBuilder builder;
    WeakHashMap<Number, String> labelCache;

    public static ValueAxis create() {
        var axis = new ValueAxis();
        axis.setAutoGrowRanging(true);
        axis.setAutoRanging(true);
        axis.autoNotification().set(false);
        return axis;
    }

    private ValueAxis() {
        super("Time", "s");
        this.builder = new StringBuilder(20);
        this.labelCache = new WeakHashMap();
        this.setTickLabelFormatter(new TimeLabelFormatter(this));
        this.setTickUnit(1.0D);
        this.setMinorTickCount(2);
        this.setTimeAxis(false);
        this.setTickLabelGap(2.0D);
        this.setMaxMajorTickLabelCount(10);
    }

    static final String[] SEQUENCES = new String[61];


    static {
        for (int i = 0; i < SEQUENCES.length; ++i) {
            String text = String.valueOf(i);
            SEQUENCES[i] = i < 10 ? "0" + text : text;
        }

    }
}
