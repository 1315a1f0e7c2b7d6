/*
 * Builds an ordered list of named charts for the log viewer and groups them into a tree by
 * category name. Callers set the time series with setTime, and optionally a line style, before
 * calling the add methods. Each add method wraps DataSeries into FunctionDataSet or ErrorDataSet
 * traces inside ChartRenderers, points them at an XYChart's axes and stores the result. Time
 * charts reuse one shared chart that carries an x-value indicator, exposed as indicatorTime, while
 * histograms get their own zoomable chart. A VisibilityState held by the list lets the style
 * callbacks name traces by index and carry their shown or hidden state from one chart to the next.
 */
package us.galbevio.gui.views.logviewer.state;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.AbstractSingleValueIndicator;
import de.gsi.dataset.DataSet;

import org.HdrHistogram.DoubleHistogram;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.scene.control.TreeItem;
import javafx.scene.paint.Color;

import us.galbevio.gui.lib.AxisScaledXYChart;
import us.galbevio.gui.lib.CategorizedChart;
import us.galbevio.gui.lib.CategoryChart;
import us.galbevio.gui.lib.ChartRenderer;
import us.galbevio.gui.lib.Charts;
import us.galbevio.gui.lib.ColorCycle;
import us.galbevio.gui.lib.DataSeries;
import us.galbevio.gui.lib.ErrorDataSet;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.LazyCategoryChart;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.Strings;
import us.galbevio.gui.lib.TraceDisplay;
import us.galbevio.gui.lib.ZoomableChart;

public class ChartList {

    /**
     * Drops all stored charts; visibilityState, time and the current line style are left as they
     * are.
     */
    public ChartList clear() {
        charts.clear();
        return this;
    }

    public ChartList addXyzCommandChart(
            final Supplier<String> categoryName,
            final String chartName,
            final String unit,
            final double minValue,
            final double maxValue,
            final DataSeries[] feedbackAxes,
            final DataSeries[] commandAxes) {

        // Store state so we can restore
        final LineStyle currentTraceType = traceType;
        // The try/finally puts back the caller's line style even when toXyzRenderer rejects a
        // trace count other than three, so later add calls are not left dashed.
        try {

            // Render solid commands
            setTraceType(LineStyle.SOLID_LINE);
            // Commands use a solid line and feedback a dashed one; the style is read as each
            // dataset is made, so it must be set before each renderer is built.
            final ChartRenderer commandRenderer = toXyzRenderer(i -> time, commandAxes);

            // Render dashed feedback
            setTraceType(LineStyle.DASHED_LINE);
            // Feedback is left out of the legend, so each axis appears once, under its command
            // trace.
            final ChartRenderer feedbackRenderer = toXyzRenderer(i -> time, feedbackAxes).setShowInLegend(false);
            // Both renderers hold three datasets here, so index i pairs the same axis; binding
            // feedback visibility to the command trace means hiding a command also hides its
            // feedback.
            for (int i = 0; i < feedbackAxes.length; i++) {
                TraceDisplay cmd = (TraceDisplay) commandRenderer.getDatasets().get(i);
                TraceDisplay feed = (TraceDisplay) feedbackRenderer.getDatasets().get(i);
                feed.visibleProperty().bind(cmd.visibleProperty());
            }

            // Create chart
            return addChart(newTimeChart(
                    categoryName, this::applyXyzVisibility, chartName, unit, minValue, maxValue,
                    commandRenderer, feedbackRenderer
            ));

        } finally {
            // Restore previous state
            setTraceType(currentTraceType);
        }
    }

    /**
     * Plots each value series against time with its deviation series attached; index i of values
     * pairs with index i of deviations and takes the i-th XYZ colour, so values needs at least
     * deviations.length entries.
     */
    public ChartList addXyzErrorChart(
            final Supplier<String> categoryName,
            final String chartName,
            final String unit,
            final double minValue,
            final double maxValue,
            final DataSeries[] values,
            final DataSeries[] deviations) {

        // Ensure time has been set
        Preconditions.checkNotNull(time, "time must be set");

        ChartRenderer errorRenderer = new ChartRenderer();
        for (int i = 0; i < deviations.length; i++) {
            // The empty name is filled in by the applyXyzVisibility callback passed below, from
            // visibilityState by index.
            ErrorDataSet valueTrace = new ErrorDataSet("", time, values[i], deviations[i]);
            // Uses whatever line style is current, unlike the command charts, which force their
            // own.
            valueTrace.setLineStyle(traceType);
            valueTrace.setColor(ColorCycle.XYZ_COLORS[i]);
            errorRenderer.getDatasets().add(valueTrace);
        }

        // Create chart
        return addChart(newTimeChart(
                categoryName, this::applyXyzVisibility, chartName, unit, minValue, maxValue,
                errorRenderer
        ));
    }

    /**
     * Plots exactly three traces against the shared time series, coloured X, Y, Z and named
     * through applyXyzVisibility.
     */
    public ChartList addXyzChart(
            final Supplier<String> categoryName,
            final String chartName,
            final String unit,
            final double minValue,
            final double maxValue,
            final DataSeries[] traces) {

        return addChart(newTimeChart(
                categoryName, this::applyXyzVisibility, chartName, unit, minValue, maxValue,
                toXyzRenderer(i -> time, traces)
        ));
    }

    /**
     * Same command and feedback pairing as addXyzCommandChart, but for any number of device traces
     * with cycled colours and device names; commandTraces must hold at least as many entries as
     * feedbackTraces or the lookup in the loop fails.
     */
    public ChartList addCommandChart(
            final Supplier<String> categoryName,
            final String chartName,
            final String unit,
            final double minValue,
            final double maxValue,
            final DataSeries[] feedbackTraces,
            final DataSeries[] commandTraces) {

        // Store state so we can restore
        final LineStyle currentTraceType = traceType;
        try {
            setTraceType(LineStyle.SOLID_LINE);
            // toDeviceRenderer throws if time is unset; the finally block still restores the line
            // style in that case.
            final ChartRenderer commandRenderer = toDeviceRenderer(commandTraces);

            setTraceType(LineStyle.DASHED_LINE);
            final ChartRenderer feedbackRenderer = toDeviceRenderer(feedbackTraces).setShowInLegend(false);

            for (int i = 0; i < feedbackTraces.length; i++) {
                TraceDisplay cmd = (TraceDisplay) commandRenderer.getDatasets().get(i);
                TraceDisplay feed = (TraceDisplay) feedbackRenderer.getDatasets().get(i);
                feed.visibleProperty().bind(cmd.visibleProperty());
            }

            return addChart(newTimeChart(
                    categoryName, this::applyDeviceVisibility, chartName, unit, minValue, maxValue,
                    commandRenderer, feedbackRenderer
            ));

        } finally {
            setTraceType(currentTraceType);
        }
    }

    /**
     * Plots four quaternion components on a fixed -1 to 1 range; the callback names and colours
     * datasets 0 to 3 as W, X, Y, Z in place of the shared visibility handling, so traces must
     * come in that order.
     */
    public ChartList addQuaternionTraces(
            final Supplier<String> categoryName,
            final String chartName,
            final DataSeries[] traces) {
        return addTimeTraces(
                categoryName,
                chartName, "quaternion",
                -1, 1,
                traces, renderer -> {
                    Charts.getTraceDataSet(renderer, 0).setName("W").setColor(Color.BLACK);
                    Charts.getTraceDataSet(renderer, 1).setName("X").setColor(ColorCycle.XYZ_COLORS[0]);
                    Charts.getTraceDataSet(renderer, 2).setName("Y").setColor(ColorCycle.XYZ_COLORS[1]);
                    Charts.getTraceDataSet(renderer, 3).setName("Z").setColor(ColorCycle.XYZ_COLORS[2]);
                });
    }

    /**
     * Device variant of addXyzErrorChart: colours come from ColorCycle.getColor by index rather
     * than the three XYZ colours, and names come from applyDeviceVisibility.
     */
    public ChartList addErrorChart(
            final Supplier<String> categoryName,
            final String chartName,
            final String unit,
            final double minValue,
            final double maxValue,
            final DataSeries[] values,
            final DataSeries[] deviations) {

        // Ensure time has been set
        Preconditions.checkNotNull(time, "time must be set");

        ChartRenderer errorRenderer = new ChartRenderer();
        for (int i = 0; i < deviations.length; i++) {
            ErrorDataSet valueTrace = new ErrorDataSet("", time, values[i], deviations[i]);
            valueTrace.setLineStyle(traceType);
            valueTrace.setColor(ColorCycle.getColor(i));
            errorRenderer.getDatasets().add(valueTrace);
        }

        // Create chart
        return addChart(newTimeChart(
                categoryName, this::applyDeviceVisibility, chartName, unit, minValue, maxValue,
                errorRenderer
        ));
    }

    public ChartList addDeviceChart(
            final Supplier<String> categoryName,
            final String chartName,
            final String unit,
            final double minValue,
            final double maxValue,
            final DataSeries[] traces) {

        return addChart(newTimeChart(
                categoryName, this::applyDeviceVisibility, chartName, unit, minValue, maxValue,
                toDeviceRenderer(traces)
        ));
    }

    /**
     * Plots each y series against its own x series: trace i pairs xValues[i] with yValues[i], so
     * xValues needs at least yValues.length entries; time is not used.
     */
    public ChartList addDeviceXY(
            Supplier<String> categoryName,
            String chartName,
            Axis xAxis,
            DataSeries[] xValues,
            Axis yAxis,
            DataSeries[] yValues) {

        // A new XYChart is built from the caller's axes rather than the shared time chart.
        XYChart xyChart = Charts.decorateChart(new XYChart(xAxis, yAxis));

        ChartRenderer chartRenderer = toDeviceRenderer(i -> xValues[i], yValues);

        // Wrapped in CategorizedChart instead of AxisScaledXYChart, so no range, unit or style
        // callback is passed.
        return addChart(new CategorizedChart(this, categoryName, chartName,
                xyChart, chartRenderer));
    }

    /**
     * Names each dataset by its position and syncs its visibility with the shared per-index device
     * flag. Example: the third dataset takes getDeviceName(2) and deviceVisibilityProperty(2).
     */
    public void applyDeviceVisibility(ChartRenderer chart) {
        int traceIndex = 0;
        for (DataSet dataSet : chart.getDatasets()) {
            // Every dataset must be a TraceDisplay, or the cast throws ClassCastException.
            TraceDisplay trace = (TraceDisplay) dataSet;
            trace.setName(visibilityState.getDeviceName(traceIndex));
            BooleanProperty visibility = visibilityState.deviceVisibilityProperty(traceIndex);
            // Unbinding frees the flag from the trace of a previously styled chart; its value is
            // then pushed into this trace and the flag rebound to follow it, so a trace hidden on
            // one chart starts hidden on the next chart styled.
            visibility.unbind();
            trace.setVisible(visibility.get());
            visibility.bind(trace.visibleProperty());
            traceIndex++;
        }
    }

    /**
     * Same syncing as applyDeviceVisibility, but against the xyz names and flags, so X, Y and Z
     * visibility carries across xyz charts.
     */
    private void applyXyzVisibility(ChartRenderer renderer) {
        int traceIndex = 0;
        for (DataSet dataSet : renderer.getDatasets()) {
            TraceDisplay trace = (TraceDisplay) dataSet;
            trace.setName(visibilityState.getXyzName(traceIndex));
            final BooleanProperty visibility = visibilityState.xyzVisibilityProperty(traceIndex);
            visibility.unbind();
            trace.setVisible(visibility.get());
            visibility.bind(trace.visibleProperty());
            traceIndex++;
        }
    }

    /**
     * Plots one series against time and names it after the chart itself; no visibilityState flag
     * is touched.
     */
    public ChartList addSingleTrace(
            Supplier<String> categoryName,
            String chartName,
            String unit,
            double minValue,
            double maxValue,
            DataSeries data) {
        return addTimeTraces(categoryName, chartName, unit, minValue, maxValue, data, renderer ->
                Charts.getTraceDataSet(renderer, 0).setName(chartName));
    }

    /**
     * The single series goes to the varargs toDeviceRenderer, giving a renderer with one dataset;
     * styleComponents replaces the default visibility handling.
     */
    public ChartList addTimeTraces(
            Supplier<String> categoryName,
            String chartName,
            String unit,
            double minValue, double maxValue,
            DataSeries traces,
            Consumer<ChartRenderer> styleComponents) {

        // Add chart with standard time-series settings
        return addChart(newTimeChart(
                categoryName, styleComponents, chartName, unit, minValue, maxValue,
                toDeviceRenderer(traces)
        ));
    }

    /**
     * Array form: one dataset per series in array order, coloured from ColorCycle by index.
     */
    public ChartList addTimeTraces(
            Supplier<String> categoryName,
            String chartName,
            String unit,
            double minValue, double maxValue,
            DataSeries[] traces,
            Consumer<ChartRenderer> styleComponents) {

        // Add chart with standard time-series settings
        return addChart(newTimeChart(
                categoryName, styleComponents, chartName, unit, minValue, maxValue,
                toDeviceRenderer(traces)
        ));
    }

    /**
     * Default histogram styling uses the device names and visibility flags.
     */
    public ChartList addAsHistogram(
            Supplier<String> categoryName,
            String chartName,
            String unit,
            DataSeries[] traces) {
        return addAsHistogram(categoryName, chartName, unit, traces, this::applyDeviceVisibility);
    }

    /**
     * Turns each series into a percentile curve on its own zoomable chart instead of the shared
     * time chart, so time need not be set; both range bounds are passed as NaN.
     */
    public ChartList addAsHistogram(
            Supplier<String> categoryName,
            String chartName,
            String unit,
            DataSeries[] traces,
            Consumer<ChartRenderer> styleComponents) {
        // Render percentiles
        final ChartRenderer percentileRenderer = new ChartRenderer();
        for (int i = 0; i < traces.length; i++) {
            // The same tmpHistogram instance is passed for every trace and every histogram chart
            // of this list.
            FunctionDataSet trace = ZoomableChart.convertToPercentile(traces[i], tmpHistogram);
            trace.setColor(ColorCycle.getColor(i));
            trace.setLineStyle(LineStyle.SOLID_LINE);
            percentileRenderer.getDatasets().add(trace);
        }

        // Add chart
        return addChart(newPercentileChart(categoryName, styleComponents, chartName, unit, Double.NaN, Double.NaN, percentileRenderer));
    }

    /**
     * Fails with the message below when setTime has not been called, then plots every trace
     * against that one time series.
     */
    private ChartRenderer toDeviceRenderer(DataSeries... traces) {
        Preconditions.checkNotNull(time, "time must be set");
        return toDeviceRenderer(i -> time, traces);
    }

    /**
     * Builds one FunctionDataSet per trace, with x from timeProvider.apply(i) and y from
     * traces[i]; the colour cycles by index and the line style is the one current at call time.
     */
    private ChartRenderer toDeviceRenderer(IntFunction<DataSeries> timeProvider, DataSeries[] traces) {
        final ChartRenderer deviceRenderer = new ChartRenderer();
        for (int i = 0; i < traces.length; i++) {
            FunctionDataSet trace = new FunctionDataSet("", timeProvider.apply(i), traces[i]); // name gets set later
            trace.setColor(ColorCycle.getColor(i));
            trace.setLineStyle(traceType);
            deviceRenderer.getDatasets().add(trace);
        }
        return deviceRenderer;
    }

    /**
     * Like toDeviceRenderer, but takes exactly three traces and colours them with the fixed XYZ
     * colours; any other count throws before a renderer is made.
     */
    private ChartRenderer toXyzRenderer(IntFunction<DataSeries> timeProvider, DataSeries[] traces) {
        Preconditions.checkArgument(traces.length == 3, "Expected xyz data");
        final ChartRenderer deviceRenderer = new ChartRenderer();
        for (int i = 0; i < traces.length; i++) {
            FunctionDataSet trace = new FunctionDataSet("", timeProvider.apply(i), traces[i]); // name gets set later
            trace.setColor(ColorCycle.XYZ_COLORS[i]);
            trace.setLineStyle(traceType);
            deviceRenderer.getDatasets().add(trace);
        }
        return deviceRenderer;
    }

    /**
     * Rejects null; affects only renderers built after this call, since each dataset is given the
     * style when created.
     */
    public ChartList setTraceType(LineStyle traceType) {
        this.traceType = Preconditions.checkNotNull(traceType);
        return this;
    }

    /**
     * Not null-checked here; toDeviceRenderer and the error chart methods check it when they build
     * traces.
     */
    public ChartList setTime(DataSeries time) {
        this.time = time;
        return this;
    }

    /**
     * Generates a hierarchical tree representation of the chart list where each category
     * is represented by a top level node.
     *
     * @return list of the category nodes
     */
    public List<TreeItem<NamedChart>> createHierarchy() {
        // Known categories come first in enum order, by display name such as Base IMU; names used
        // by charts but absent from ChartCategory follow in the order the charts were added.
        final Stream<String> knownCategories = Stream.of(ChartCategory.values()).map(ChartCategory::get);
        final Stream<String> additionalCategories = charts.stream().map(NamedChart::getCategory);
        // distinct keeps the first occurrence of each name, and categories without charts are
        // dropped. Example: charts in Base, a custom Misc and Base again give two nodes, Base with
        // two children, then Misc.
        return Stream
                .concat(knownCategories, additionalCategories)
                .distinct()
                .map(this::newCategory)
                .filter(tree -> tree.getChildren().size() > 0)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Scans every stored chart for each category, matching by name with Strings.equal, so a chart
     * lands under the node whose name equals its category string; the node starts expanded.
     */
    private TreeItem<NamedChart> newCategory(String categoryName) {
        TreeItem<NamedChart> category = new TreeItem<>(new CategoryChart(categoryName));
        category.setExpanded(true);
        charts.stream()
                .filter((chart) -> Strings.equal(categoryName, chart.getCategory()))
                .forEach((chart) -> category.getChildren().add(new TreeItem<>(chart)));
        return category;
    }

    /**
     * Returns the live list, so changes made by the caller change what createHierarchy and later
     * adds see.
     */
    public List<NamedChart> getCharts() {
        return charts;
    }

    public ChartList addChart(NamedChart chart) {
        charts.add(chart);
        return this;
    }

    /**
     * Stores a chart built through chartFactory, which is given a VisibilityState; no renderers
     * are built and time is not needed here.
     */
    public ChartList addCustomChart(
            final Supplier<String> categoryName,
            final String chartName,
            final Function<VisibilityState, Chart> chartFactory) {
        return addChart(new LazyCategoryChart(this, categoryName, chartName, chartFactory));
    }

    private NamedChart newTimeChart(
            final Supplier<String> category,
            final Consumer<ChartRenderer> styleComponents,
            final String name, String unit, double minValue, double maxValue,
            final ChartRenderer... renderers) {
        // Time charts use sharedTimeChart when it is set, so they share one chart instance and its
        // x-value indicator; min, max and unit then only reach AxisScaledXYChart.
        XYChart chart = sharedTimeChart != null ? sharedTimeChart : Charts.createChartWithRange(minValue, maxValue, unit);
        return newChart(chart, category, styleComponents, name, unit, minValue, maxValue, renderers);
    }

    private NamedChart newPercentileChart(
            final Supplier<String> category,
            final Consumer<ChartRenderer> styleComponents,
            final String name, String unit, double minValue, double maxValue,
            final ChartRenderer... renderers) {
        // Percentile charts always get a new zoomable chart.
        return newChart(Charts.createZoomableChart(), category, styleComponents, name, unit, minValue, maxValue, renderers);
    }

    private static NamedChart newChart(
            XYChart chart,
            Supplier<String> category,
            final Consumer<ChartRenderer> styleComponents,
            String name, String unit, double minValue, double maxValue,
            final ChartRenderer... renderers) {
        // Points each renderer at the chart's axes, replacing any it had, so all renderers of a
        // chart draw on the same axes.
        for (ChartRenderer renderer : renderers)
            renderer.getAxes().setAll(chart.getAxes());
        return new AxisScaledXYChart(category, name, chart, styleComponents, renderers, unit, minValue, maxValue);
    }

    /**
     * Value property of the x-value indicator on sharedTimeChart, shared by every time chart that
     * uses that chart.
     */
    public DoubleProperty getIndicatorTime() {
        return indicatorTime;
    }

    public VisibilityState getVisibilityState() {
        return visibilityState;
    }

    // ----------------------------------------
    // Internal Attributes
    // ----------------------------------------

    final XYChart sharedTimeChart = Charts.addValueIndicator(Charts.createChart());
    /**
     * Looked up once at construction; orElseThrow throws NoSuchElementException if the shared
     * chart has no x-value indicator, so the list cannot be built without one.
     */
    DoubleProperty indicatorTime = Charts.findXValueIndicator(sharedTimeChart)
            .map(AbstractSingleValueIndicator::valueProperty)
            .orElseThrow();
    /**
     * Shared x series for time charts; null until setTime is called.
     */
    DataSeries time;
    /**
     * Current line style for new datasets; the command chart methods change it and then restore
     * it.
     */
    LineStyle traceType = LineStyle.SOLID_LINE;
    /**
     * HdrHistogram keeping three significant decimal digits of value precision, handed to every
     * percentile conversion.
     */
    DoubleHistogram tmpHistogram = new DoubleHistogram(3);
    // Stores all added charts
    final List<NamedChart> charts = new ArrayList<>();
    /**
     * Names and visibility flags shared by index across charts, read and bound by the apply
     * visibility callbacks.
     */
    public final VisibilityState visibilityState = new VisibilityState();

}
