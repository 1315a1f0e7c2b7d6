/*
 * A chart that plots values against percentiles on a PercentileAxis, with a numeric y axis forced
 * to include zero. convertToPercentile records a series' finite values in an HdrHistogram
 * DoubleHistogram. It then walks the histogram's percentiles and stores each one as a toDisplay
 * value paired with the value reached.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

import org.HdrHistogram.DoubleHistogram;
import org.HdrHistogram.DoubleHistogramIterationValue;

public final class ZoomableChart extends XYChart {
    public ZoomableChart() {
        super(new PercentileAxis(), NumericAxis.createDefault());
        ((DefaultNumericAxis) this.getYAxis()).setForceZeroInRange(true);
    }


    /**
     * Maps a percentile to 1 / (1 - p/100): 0 gives 1, 90 gives 10, 99 gives 100, and 100 would
     * give infinity; fromDisplay is its inverse.
     */
    public static double toDisplay(final double val) {
        return 1.0D / (1.0D - val / 100.0D);
    }

    public static double fromDisplay(final double val) {
        return 100.0D - 100.0D / val;
    }

    public static FunctionDataSet convertToPercentile(DataSeries dataSeries, DoubleHistogram hist) {
        if (hist == null) {
            // A missing histogram is created with 3 significant decimal digits; a supplied one is
            // reset, so its earlier contents are discarded.
            hist = new DoubleHistogram(3);
        }

        hist.reset();

        for (int i = 0; i < dataSeries.size(); i++) {
            final double val = dataSeries.getValue(i);
            if (Double.isFinite(val)) {
                // Values outside the current range widen it before they are recorded; a value the
                // histogram cannot hold is printed and skipped.
                try {
                    hist.recordValue(val);
                } catch (RuntimeException ex1) {
                    System.err.println(ex1.getMessage());
                }
            }
        }
        return extractResult(hist);
    }

    private static FunctionDataSet extractResult(DoubleHistogram histogram) {
        DataSeries percentiles = new DataSeries(1024);
        DataSeries values = new DataSeries(1024);

        for (final DoubleHistogramIterationValue entry : histogram.percentiles(5)) {
            double percentile;
            // 100 percent is moved to (n-1)/n so it stays finite on the display scale: 1000
            // samples give 99.9, displayed at 1000.
            if ((percentile = entry.getPercentile()) == 100.0D) {
                double totalCount = histogram.getTotalCount();
                percentile = 100.0D * ((totalCount - 1.0D) / totalCount);
            }

            final double displayValue = toDisplay(percentile);
            percentiles.addValue(displayValue);
            values.addValue(entry.getValueIteratedTo());
        }

        percentiles.trimToSize();
        values.trimToSize();
        return new FunctionDataSet("", percentiles, values);
    }
}
