/*
 * Base-10 logarithmic axis whose values are percentile scales, 1/(1-p/100), with ticks taken from
 * precomputed lists rather than the base class spacing. calculateMajorTickValues rebuilds the
 * major and minor lists when they are empty or the range maximum exceeds the last major tick. Both
 * tick methods then filter the lists to the visible range. Labels come from
 * PercentileLabelFormatter, which caches them in the shared static map.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.AxisLabelOverlapPolicy;
import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

final class PercentileAxis extends de.gsi.chart.axes.spi.DefaultNumericAxis {

    PercentileAxis() {
        super("Percentile");

        setUnit(null);
        setAxisLabelGap(10.0);
        setLogAxis(true);
        setLogarithmBase(10.0);
        setMinorTickCount(10);
        setForceZeroInRange(true);
        setOverlapPolicy(AxisLabelOverlapPolicy.SKIP_ALT);

        setTickLabelFormatter(new PercentileLabelFormatter());
    }

    private List<Double> majorTicks = new ArrayList<>();
    private List<Double> minorTicks = new ArrayList<>();

    @Override
    protected final List<Double> calculateMajorTickValues(double v, AxisRange range) {
        double min = range.getLowerBound();
        double max = range.getUpperBound();

        // An empty or inverted range yields a single tick at its lower bound.
        if (min >= max) {
            return List.of(min);
        }

        // The negated comparison also triggers a rebuild when max is NaN.
        if (majorTicks.size() <= 0 || !(max <= majorTicks.get(majorTicks.size() - 1))) {
            majorTicks.clear();
            minorTicks.clear();

            // These are scales 1 and about 1.333, labelled 0% and 25%.
            majorTicks.add(PercentileChart.percentToScale(0));
            majorTicks.add(PercentileChart.percentToScale(25));

            // For max 150: scale 1 adds majors 2, 4, 10 and minors 3, 5-9; scale 10 adds 20, 40,
            // 100; scale 100 adds 200, 400, 1000 and stops. Majors 2, 4 and 10 read as 50%, 75%
            // and 90%.
            double scale = 1;
            while (scale < max) {
                majorTicks.add(scale * 2);
                minorTicks.add(scale * 3);
                majorTicks.add(scale * 4);
                minorTicks.add(scale * 5);
                minorTicks.add(scale * 6);
                minorTicks.add(scale * 7);
                minorTicks.add(scale * 8);
                minorTicks.add(scale * 9);
                majorTicks.add(scale * 10);

                scale *= 10;
            }
        }

        List<Double> ticks = new ArrayList<>(getMaxMajorTickLabelCount());
        for (Double tick : majorTicks) {
            if (tick >= min && tick <= max) {
                ticks.add(tick);
            }
        }

        return ticks;
    }

    @Override
    protected final List<Double> calculateMinorTickValues() {
        // Minor ticks come from the list filled by calculateMajorTickValues, so before the first
        // major pass this returns an empty list.
        if (getMinorTickCount() <= 0 || getTickUnit() <= 0) {
            return Collections.emptyList(); // no minor ticks
        }

        double min = getMin();
        double max = getMax();

        List<Double> ticks = new ArrayList<>(getMaxMajorTickLabelCount());
        for (Double tick : minorTicks) {
            if (tick >= min && tick <= max) {
                ticks.add(tick);
            }
        }

        return ticks;
    }

    /**
     * Shared by all formatters; an entry can vanish once its Number key is no longer referenced
     * elsewhere.
     */
    static WeakHashMap<Number, String> labelCache = new WeakHashMap<>();

}
