/*
 * Fills a fresh BuiltChartSeries through chained calls, and callers take the finished series from
 * the series field.
 */
package us.galbevio.gui.lib;

import static javafx.scene.paint.Color.BLACK;

import java.util.Locale;
import java.util.function.Supplier;

import javafx.scene.paint.Color;

/**
 * Utility for simplifying building chart series.
 *
 */
public final class ChartSeriesBuilder {

    /**
     * Package-private, so builders are created only within this package, as FeedbackChannel does.
     */
    ChartSeriesBuilder() {
    }

    public final ChartSeriesBuilder addSolidTrace(final Color color, final String name, final FeedbackValueFunction estimator) {
        return addTrace(LineStyle.SOLID_LINE, color, name, estimator);
    }

    public final ChartSeriesBuilder addDashedTrace(final Color color, final String name, final FeedbackValueFunction estimator) {
        return addTrace(LineStyle.DASHED_LINE, color, name, estimator);
    }

    public final ChartSeriesBuilder addPointTrace(final Color color, final String name, final FeedbackValueFunction estimator) {
        return addTrace(LineStyle.INDIVIDUAL_POINTS, color, name, estimator);
    }

    /**
     * Adds the trace and its value function together, which keeps the two lists of the series
     * index-aligned.
     */
    private ChartSeriesBuilder addTrace(final LineStyle lineStyle, final Color color, final String name, final FeedbackValueFunction estimator) {
        MarkerDataSet trace = ChartSeries.createTrace(name);
        trace.withStyle(lineStyle, ChartFactory.toHexString(color));
        series.traces.add(trace);
        series.valueFunctions.add(estimator);
        return this;
    }

    public final ChartSeriesBuilder setUnits(final String units) {
        series.units = units;
        return this;
    }

    /**
     * Changes the series' existing AxisRange in place rather than replacing it.
     */
    public final ChartSeriesBuilder setRange(final double lower, final double upper) {
        series.axisRange.set(lower, upper);
        return this;
    }

    /**
     * Each call of the returned supplier builds a new series and compiles a new expression. For
     * fbkName "Position", the trace is named "position" and computes fbk.position.
     */
    public static Supplier<ChartSeries> createFeedbackSeries(final String fbkName) {
        final String series = fbkName.toLowerCase(Locale.ENGLISH);
        return () -> new ChartSeriesBuilder()
                .setRange(-1.0, 1.0)
                .addSolidTrace(BLACK, series, FeedbackExpressions.compile("fbk." + series))
                .series;
    }

    final BuiltChartSeries series = new BuiltChartSeries();

}
