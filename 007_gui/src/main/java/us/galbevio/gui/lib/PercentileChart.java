/*
 * XY chart pairing a percentile x axis with a fixed-range y axis forced to include zero. Static
 * helpers convert between percentiles and the x-axis scale. fillHistogram resets and reconfigures
 * a histogram accumulator, records each finite value into it, and hands it to toDataSet. toDataSet
 * walks the histogram iterator into an XY series of (scale, value) pairs.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

public final class PercentileChart extends XYChart {

    public PercentileChart() {
        super(new PercentileAxis(), FixedRangeAxis.create());
        DefaultNumericAxis yAxis = (DefaultNumericAxis) getYAxis();
        yAxis.setForceZeroInRange(true);
    }

    /**
     * 90% gives 1/(1-0.9)=10 and 99% gives 100, while 100% divides by zero and gives infinity.
     * scaleToPercent is the inverse, mapping 10 back to 90.
     */
    public static double percentToScale(double percent) {
        return 1 / (1 - percent / 100);
    }

    public static double scaleToPercent(double scale) {
        return 100 - 100 / scale;
    }

    public static XYSeriesData fillHistogram(DoubleArray data, HistogramAccumulator accumulator) {
        // A null accumulator is replaced with a DefaultHistogram. The reset below discards counts
        // in a supplied one.
        if (accumulator == null) {
            accumulator = new DefaultHistogram();
        }
        accumulator.integerHistogram.reset();

        // Widen the trackable range before recording
        final double highestTrackable = Math.pow(2.0, 800.0);
        // Keeps the current highest-to-lowest ratio but raises the highest trackable value to
        // 2^800.
        accumulator.configure(accumulator.highestToLowestRatio, highestTrackable, accumulator.integerHistogram);

        for (int i = 0; i < data.size(); i++) {
            final double number = data.get(i);
            // NaN and both infinities are skipped.
            if (!Double.isFinite(number)) {
                continue; // Not a number; Actual infinite is problematic
            }

            try {
                int attempts = 0;
                while (true) {
                    // grow the range to fit values outside of it
                    if (number < accumulator.rangeLow || number >= accumulator.rangeHighLimit) {
                        if (number != 0.0) {
                            accumulator.adjustRange(number);
                        }
                    }
                    try {
                        accumulator.integerHistogram.recordConvertedDoubleValue(number);
                        break;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        if (++attempts > 64) {
                            throw new ArrayIndexOutOfBoundsException("BUG: Unexpected non-transient AIOOB Exception caused by:\n"
                                    .concat(String.valueOf(e)));
                        }
                    }
                }
            } catch (RuntimeException e) {
                // A failing value is reported on stderr and skipped, and recording continues with
                // the next one.
                System.err.println(e.getMessage());
            }
        }

        // Convert histogram to DataSet
        return toDataSet(accumulator);
    }

    private static XYSeriesData toDataSet(HistogramAccumulator histogram) {
        // Both arrays start with capacity 1024 and are trimmed once filled.
        final DoubleArray percentiles = new DoubleArray(1024);
        final DoubleArray densities = new DoubleArray(1024);

        HistogramIterator iterator = new HistogramIterator(histogram);
        while (iterator.hasNext()) {
            WeightedSample sample = iterator.nextValue();

            double percentile = sample.getPercentile();
            // The 100th percentile would map to an infinite scale. With 200 samples it becomes
            // 100*199/200=99.5%, scale 200, so the maximum value still gets a finite x.
            if (percentile == 100) { // Reached the end, show the max value ;)
                double totalCount = sample.getTotalCount();
                double maxSamplesToLeft = totalCount - 1; // Leave out the max value itself
                double hr = 100.0 * (maxSamplesToLeft / totalCount);
                percentile = hr;
            }

            percentiles.add(percentToScale(percentile));
            densities.add(sample.getValue());
        }

        percentiles.trimToSize();
        densities.trimToSize();

        return new XYSeriesData("", percentiles, densities);
    }

}
