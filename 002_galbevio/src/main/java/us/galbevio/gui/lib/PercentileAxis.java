/*
 * A logarithmic x axis whose values are ZoomableChart display values 1 / (1 - p/100) rather than
 * percentages. Ticks come from fixed lists instead of the parent's algorithm. Major ticks sit at
 * display 1 and 4/3 (0 and 25 percent) plus 2, 4 and 10 per decade. Minor ticks sit at 3 and 5 to
 * 9 per decade. Both lists are rebuilt inside calculateMajorTickValues when the range outgrows
 * them, and PercentileLabelFormatter turns tick values back into percent labels.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.AxisLabelOverlapPolicy;
import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

final class PercentileAxis extends DefaultNumericAxis {
    private List<Double> majorTicks = new ArrayList<>();
    private List<Double> minorTicks = new ArrayList<>();

    /**
     * Shared by every instance and read by PercentileLabelFormatter; keys are weakly held.
     */
    static WeakHashMap<Number, String> labelCache;

    PercentileAxis() {
        super("Percentile");
        this.setUnit(null);
        this.setAxisLabelGap(10.0);
        this.setLogAxis(true);
        this.setLogarithmBase(10.0);
        this.setMinorTickCount(10);
        this.setForceZeroInRange(true);
        this.setOverlapPolicy(AxisLabelOverlapPolicy.SKIP_ALT);
        this.setTickLabelFormatter(new PercentileLabelFormatter());
    }

    protected final List<Double> calculateMajorTickValues(double axisLength, AxisRange axisRange) {
        double lowerBound = axisRange.getLowerBound();
        double upperBound = axisRange.getUpperBound();
        // An empty or inverted range gets a single tick at its lower bound.
        if (lowerBound >= upperBound) {
            return List.of(lowerBound);
        } else {
            // The lists are rebuilt only when empty or when the upper bound passes the last major
            // tick, so a shrinking range reuses them.
            if (this.majorTicks.size() <= 0 || !(upperBound <= this.majorTicks.get(this.majorTicks.size() - 1))) {
                this.majorTicks.clear();
                this.minorTicks.clear();
                this.majorTicks.add(ZoomableChart.toDisplay(0.0D));
                this.majorTicks.add(ZoomableChart.toDisplay(25.0D));

                // Example: upper bound 50 runs decades 1 and 10, giving majors 2, 4, 10, 20, 40
                // and 100. These label as 50, 75, 90, 95, 97.5 and 99 percent. The loop stops once
                // decade reaches 100.
                for (double decade = 1.0D; decade < upperBound; decade *= 10.0D) {
                    this.majorTicks.add(2.0D * decade);
                    this.minorTicks.add(3.0D * decade);
                    this.majorTicks.add(4.0D * decade);
                    this.minorTicks.add(5.0D * decade);
                    this.minorTicks.add(6.0D * decade);
                    this.minorTicks.add(7.0D * decade);
                    this.minorTicks.add(8.0D * decade);
                    this.minorTicks.add(9.0D * decade);
                    this.majorTicks.add(10.0D * decade);
                }
            }

            // Only major ticks inside the current bounds are returned.
            List ticks = new ArrayList(this.getMaxMajorTickLabelCount());
            Iterator iterator = this.majorTicks.iterator();

            while (true) {
                Double tick;
                do {
                    if (!iterator.hasNext()) {
                        return ticks;
                    }
                } while (!((tick = (Double) iterator.next()) >= lowerBound) || !(tick <= upperBound));

                ticks.add(tick);
            }
        }
    }

    /**
     * Reads the minor list filled by calculateMajorTickValues, so it stays empty until major ticks
     * have been computed at least once.
     */
    protected final List<Double> calculateMinorTickValues() {
        if (this.getMinorTickCount() <= 0) {
            return Collections.emptyList();
        } else if (this.getTickUnit() <= 0.0D) {
            return Collections.emptyList();
        } else {
            double min = this.getMin();
            double max = this.getMax();
            List ticks = new ArrayList(this.getMaxMajorTickLabelCount());
            Iterator iterator = this.minorTicks.iterator();

            while (true) {
                Double tick;
                do {
                    if (!iterator.hasNext()) {
                        return ticks;
                    }
                } while (!((tick = (Double) iterator.next()) >= min) || !(tick <= max));

                ticks.add(tick);
            }
        }
    }

    static {
        labelCache = new WeakHashMap();
    }
}
