/*
 * Builds an ordered list of named log-viewer charts from SampleBuffer series and groups them into
 * a category tree. Builder-style add methods turn buffers into renderers, then wrap them with a
 * chart, a category and a visibility function. Time charts reuse the one XYChart created in the
 * constructor, which carries a time indicator plugin. setTime and setTraceType must be called
 * before the add methods that rely on them, because the current time buffer and trace style are
 * read while each renderer is built. The two apply...Visibility methods copy per-index names and
 * visibility from the shared VisibilityState onto a renderer's data sets and bind them back.
 */
package us.galbevio.gui.views.logviewer.state;

import io.fair_acc.chartfx.Chart;
import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.Axis;
import io.fair_acc.chartfx.axes.spi.CategoryAxis;
import io.fair_acc.chartfx.plugins.AbstractSingleValueIndicator;
import io.fair_acc.chartfx.renderer.LineStyle;
import io.fair_acc.chartfx.renderer.Renderer;
import io.fair_acc.chartfx.renderer.spi.ErrorDataSetRenderer;
import io.fair_acc.chartfx.ui.css.DataSetNode;
import io.fair_acc.dataset.spi.AbstractDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.IntToDoubleFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javafx.beans.property.DoubleProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.TreeItem;

import lombok.Getter;

import org.HdrHistogram.PackedDoubleHistogram;

import us.galbevio.gui.lib.ChartColors;
import us.galbevio.gui.lib.ChartDataSet;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.CategoryLabel;
import us.galbevio.gui.lib.ConfiguredChart;
import us.galbevio.gui.lib.CustomChart;
import us.galbevio.gui.lib.DataSetStyle;
import us.galbevio.gui.lib.DeviceXyChart;
import us.galbevio.gui.lib.DoubleIterator;
import us.galbevio.gui.lib.ErrorDataSet;
import us.galbevio.gui.lib.FloatUtil;
import us.galbevio.gui.lib.HandlerUtils;
import us.galbevio.gui.lib.HistogramDataSet;
import us.galbevio.gui.lib.SampleBuffer;
import us.galbevio.gui.lib.TimeIndicatorPlugin;

public class ChartList {

    /**
     * Creates the shared time chart with zero bounds and no label, attaches a TimeIndicatorPlugin
     * on its x axis, and exposes that indicator's value as indicatorTime; orElseThrow raises
     * NoSuchElementException if findTimeIndicator finds none.
     */
    public ChartList() {
        sharedTimeChart = ChartFactory.createTimeChart(0.0, 0.0, "");
        final var plugin = new TimeIndicatorPlugin(sharedTimeChart.getXAxis(), "", sharedTimeChart);
        sharedTimeChart.getPlugins().add(plugin);
        indicatorTime = ChartFactory.findTimeIndicator(sharedTimeChart)
                .map(AbstractSingleValueIndicator::valueProperty)
                .orElseThrow();
    }

    /**
     * Removes only the chart entries; time, trace type, the shared chart and the visibility state
     * are kept for the next build.
     */
    public ChartList clear() {
        charts.clear();
        return this;
    }

    /**
     * Overlays two XYZ triples on one time chart: the first renderer is solid and listed in the
     * legend, the second is dashed and hidden from it. Each trace of the second follows the
     * visibility of the matching trace in the first. toXyzRenderer requires both arrays to hold
     * exactly three buffers.
     */
    public ChartList addXyzCommandChart(Supplier<String> category,
                                      String title,
                                      String axisLabel,
                                      double lowerBound, double upperBound,
                                      SampleBuffer[] actual,
                                      SampleBuffer[] desired) {
        // Saves the caller's trace type so the finally block restores it even when a renderer
        // build throws; without this the dashed style would carry over to later charts.
        var oldTraceType = traceType;
        try {

            setTraceType(DataSetStyle.SOLID_LINE);
            final var actualRenderer = toXyzRenderer((index) -> time, desired);

            setTraceType(DataSetStyle.DASHED_LINE);
            final var desiredRenderer = toXyzRenderer((index) -> time, actual)
                    .setShowInLegend(false);

            // set the individual visibilities to follow one another
            for (int i = 0; i < actual.length; i++) {
                final DataSetNode actualDataSet = actualRenderer.getDatasetNodes().get(i);
                final DataSetNode desiredDataSet = desiredRenderer.getDatasetNodes().get(i);
                // Binding makes the legend-less trace follow the legend toggle of its partner;
                // index i is valid in both renderers because each holds three data sets.
                desiredDataSet.visibleProperty().bind(actualDataSet.visibleProperty());
            }

            // Both renderers go into one time chart whose traces are named and synced through
            // applyXyzVisibility.
            return addChart(
                    newTimeChart(category, this::applyXyzVisibility, title, axisLabel, lowerBound, upperBound, actualRenderer, desiredRenderer));

        } finally {
            setTraceType(oldTraceType);
        }
    }

    /**
     * Draws one ErrorDataSet per error buffer against the current time, pairing x[i] with
     * error[i], so x must be at least as long as error; each trace gets the color class for its
     * index plus the current trace style.
     */
    public ChartList addXyzErrorChart(final Supplier<String> category,
                                      final String title,
                                      final String axisLabel,
                                      final double lowerBound, double upperBound,
                                      final SampleBuffer[] x,
                                      final SampleBuffer[] error) {
        // Fails fast when setTime has not been called, before any renderer is built.
        HandlerUtils.checkNotNull(time, "time must be set");
        final Renderer renderer = ChartFactory.createRenderer();
        for (int i = 0; i < error.length; i++)
            renderer.getDatasets().add(new ErrorDataSet("", time, x[i], error[i])
                    .addStyleClasses(traceType.getStyleClass(), ChartColors.colorClassFor(i)));
        return addChart(
                newTimeChart(category, this::applyXyzVisibility, title, axisLabel, lowerBound, upperBound, renderer));
    }

    /**
     * Plots exactly three buffers as colored X/Y/Z traces against the time buffer that is current
     * at this call.
     */
    public ChartList addXyzChart(Supplier<String> category,
                               String title,
                               String axisLabel,
                               double lowerBound, double upperBound,
                               SampleBuffer[] data) {
        return addChart(
                newTimeChart(category, this::applyXyzVisibility, title, axisLabel, lowerBound, upperBound, toXyzRenderer((index) -> time, data)));
    }

    /**
     * Same solid/dashed pairing as addXyzCommandChart but for any number of device traces. The
     * varargs device renderer checks that time is set. The loop runs to actual.length, so both
     * renderers must hold at least that many data sets.
     */
    public ChartList addCommandChart(Supplier<String> category,
                                     String title,
                                     String axisLabel,
                                     double lowerBound, double upperBound,
                                     SampleBuffer[] actual,
                                     SampleBuffer[] desired) {
        var oldTraceType = traceType;
        try {

            setTraceType(DataSetStyle.SOLID_LINE);
            final var actualRenderer = toDeviceRenderer(desired);

            setTraceType(DataSetStyle.DASHED_LINE);
            final var desiredRenderer = toDeviceRenderer(actual)
                    .setShowInLegend(false);

            // set the individual visibilities to follow one another
            for (int i = 0; i < actual.length; i++) {
                final DataSetNode actualDataSet = actualRenderer.getDatasetNodes().get(i);
                // The feedback and command style classes let CSS tell the two traces of a pair
                // apart beyond the trace type.
                actualDataSet.getStyleClass().add("feedback");
                final DataSetNode desiredDataSet = desiredRenderer.getDatasetNodes().get(i);
                desiredDataSet.getStyleClass().add("command");
                desiredDataSet.visibleProperty().bind(actualDataSet.visibleProperty());
            }

            return addChart(
                    newTimeChart(category, this::applyDeviceVisibility, title, axisLabel, lowerBound, upperBound, actualRenderer, desiredRenderer));

        } finally {
            setTraceType(oldTraceType);
        }
    }

    /**
     * Plots actual, command and error series per device against time in three renderers. Only the
     * first renderer appears in the legend, and the other two follow its per-index visibility, so
     * command and error need at least actual.length buffers.
     */
    public ChartList addPhaseChart(Supplier<String> category,
                                   String title,
                                   String axisLabel,
                                   double lowerBound, double upperBound,
                                   SampleBuffer[] actual,
                                   SampleBuffer[] command,
                                   SampleBuffer[] error) {

        final var posRenderer = toDeviceRenderer((index) -> time, actual);
        final var cmdRenderer = toDeviceRenderer((index) -> time, command)
                .setShowInLegend(false);
        final var errRenderer = toDeviceRenderer((index) -> time, error)
                .setShowInLegend(false);

        // set the individual visibilities to follow one another
        for (int i = 0; i < actual.length; i++) {
            final DataSetNode posDataSet = posRenderer.getDatasetNodes().get(i);
            final DataSetNode cmdDataSet = cmdRenderer.getDatasetNodes().get(i);
            final DataSetNode errDataSet = errRenderer.getDatasetNodes().get(i);
            cmdDataSet.visibleProperty().bind(posDataSet.visibleProperty());
            errDataSet.visibleProperty().bind(posDataSet.visibleProperty());
        }

        return addChart(
                newTimeChart(category, this::applyDeviceVisibility, title, axisLabel, lowerBound, upperBound,
                        posRenderer,
                        cmdRenderer,
                        errRenderer));
    }

    /**
     * Plots four quaternion components on a fixed -1..1 range. The consumer passed as the
     * visibility function names the traces W, X, Y, Z with color classes instead of device names,
     * so data needs at least four buffers.
     */
    public ChartList addQuaternionTraces(final Supplier<String> category, final String title, final SampleBuffer[] data) {
        return addTimeTraces(category, title, "quaternion", -1, 1, data,
                renderer -> {
                    updateDataSet(renderer, 0, "W", "color-primary");
                    updateDataSet(renderer, 1, "X", "color-red");
                    updateDataSet(renderer, 2, "Y", "color-green");
                    updateDataSet(renderer, 3, "Z", "color-blue");
                });
    }

    /**
     * Renames the data set at index and adds CSS classes to its node; the cast throws
     * ClassCastException for data sets that are not AbstractDataSet.
     */
    private static void updateDataSet(final Renderer renderer, int index, String name, String... css) {
        final DataSetNode dataSetNode = renderer.getDatasetNodes().get(index);
        ((AbstractDataSet) dataSetNode.getDataSet()).setName(name);
        dataSetNode.getStyleClass().addAll(css);
    }

    /**
     * Like addXyzErrorChart but for device traces: every data set gets the "error" class and the
     * trace style, with no per-index color. Names come from applyDeviceVisibility.
     */
    public ChartList addErrorChart(final Supplier<String> category,
                                   final String title,
                                   final String axisLabel,
                                   final double lowerBound, double upperBound,
                                   final SampleBuffer[] x,
                                   final SampleBuffer[] error) {
        HandlerUtils.checkNotNull(time, "time must be set");
        final Renderer renderer = ChartFactory.createRenderer();
        for (int i = 0; i < error.length; i++)
            renderer.addDataSet(new ErrorDataSet("", time, x[i], error[i])
                    .addStyleClasses("error", traceType.getStyleClass()));
        return addChart(
                newTimeChart(category, this::applyDeviceVisibility, title, axisLabel, lowerBound, upperBound, renderer));
    }

    public ChartList addDeviceChart(Supplier<String> category,
                                    String title,
                                    String axisLabel,
                                    double lowerBound, double upperBound,
                                    SampleBuffer[] y) {
        return addChart(
                newTimeChart(category, this::applyDeviceVisibility, title, axisLabel, lowerBound, upperBound, toDeviceRenderer(y)));
    }

    /**
     * Plots y[i] against x[i] instead of time, on a new XYChart with the given axes, so it does
     * not depend on setTime; x must be at least as long as y.
     */
    public ChartList addDeviceXY(Supplier<String> category,
                                 String title,
                                 Axis xAxis,
                                 SampleBuffer[] x,
                                 Axis yAxis,
                                 SampleBuffer[] y) {
        final XYChart chart = ChartFactory.setupChart(new XYChart(xAxis, yAxis));
        final Renderer renderer = toDeviceRenderer((i) -> x[i], y);
        return addChart(new DeviceXyChart(this, category, title, chart, renderer));
    }

    /**
     * Single buffer on a time chart; range and delta are passed on unchanged as the lower and
     * upper bounds, and the only data set is named after the title.
     */
    public ChartList addSingleTrace(final Supplier<String> category, final String title, final String axisLabel, final double range, final double delta, SampleBuffer y) {

        return addTimeTraces(category, title, axisLabel, range, delta, y,
                renderer -> ChartFactory.configureDataSet(renderer, 0, title));

    }

    /**
     * One-buffer overload; the varargs toDeviceRenderer wraps ys in a one-element array and checks
     * that time is set.
     */
    public ChartList addTimeTraces(final Supplier<String> category,
                                   final String title,
                                   final String axisLabel,
                                   final double lowerBound,
                                   final double upperBound,
                                   final SampleBuffer ys,
                                   Consumer<Renderer> visibilityFunction) {
        return addChart(newTimeChart(category, visibilityFunction, title, axisLabel, lowerBound, upperBound,
                toDeviceRenderer(ys)));
    }

    public ChartList addTimeTraces(final Supplier<String> category,
                                   final String title,
                                   final String axisLabel,
                                   final double lowerBound,
                                   final double upperBound,
                                   final SampleBuffer[] y,
                                   Consumer<Renderer> visibilityFunction) {
        return addChart(newTimeChart(category, visibilityFunction, title, axisLabel, lowerBound, upperBound,
                toDeviceRenderer(y)));
    }

    /**
     * Reduces each buffer to its median and shows the medians as one bar per buffer. With fewer
     * than two buffers nothing is added, and an empty buffer yields a NaN bar.
     */
    public ChartList addMedianBarChart(Supplier<String> category,
                                       final String title,
                                       final Axis yAxis,
                                       SampleBuffer[] values) {
        double[] median = Stream.of(values)
                .mapToDouble(this::getMedian)
                .toArray();
        return addIndexBarChart(category, title, yAxis, (i) -> median[i], values.length);
    }

    /**
     * Copies the buffer into the reused tmpSortValues scratch, sorts only the filled part and
     * takes the element at size()/2. For example, values 4, 1, 3, 2 sort to 1, 2, 3, 4 and index 2
     * gives 3, so with an even count the upper middle value is returned.
     */
    private double getMedian(SampleBuffer data) {
        if (data.size() == 0) return Double.NaN;
        // Resetting count discards the previous call's values while keeping the grown array.
        tmpSortValues.count = 0;
        final DoubleIterator iterator = data.iterator();
        while (iterator.hasNext()) {
            tmpSortValues.add(iterator.next());
        }
        Arrays.sort(tmpSortValues.data, 0, tmpSortValues.count);
        return tmpSortValues.get(tmpSortValues.size() / 2);
    }

    /**
     * Builds a filled-histogram bar chart with no legend, one bar per index 0 to count minus 1,
     * labelled 1 to count on a category axis.
     */
    public ChartList addIndexBarChart(Supplier<String> category,
                                      final String title,
                                      final Axis yAxis,
                                      final IntToDoubleFunction values,
                                      final int count) {

        // Only add if at least two samples
        if (count <= 1) {
            return this;
        }

        final var actualNames = FXCollections.<String>observableArrayList();
        for (int i = 0; i < count; i++) actualNames.add(String.valueOf(i + 1));
        final var xAxis = new CategoryAxis("Index", actualNames);
        xAxis.setUnit(null);

        final var chart = ChartFactory.setupChart(new XYChart(xAxis, yAxis));
        chart.setLegendVisible(false);

        final var renderer = new ErrorDataSetRenderer();
        renderer.setPolyLineStyle(LineStyle.HISTOGRAM_FILLED);

        chart.getRenderers().setAll(renderer);
        // The data set maps index i to x = i and y = values(i), with its size fixed at count.
        renderer.addDataSet(new ChartDataSet(title, () -> count, (i) -> i, values));

        chart.getGridRenderer().getHorizontalMajorGrid().visibleProperty().set(false);
        chart.getGridRenderer().getVerticalMajorGrid().visibleProperty().set(true);

        // The function ignores the visibility state and returns the same chart instance every
        // time.
        return addCustomChart(category, title, state -> chart);
    }

    /**
     * Default histogram variant that names and syncs traces through applyDeviceVisibility.
     */
    public ChartList addAsHistogram(Supplier<String> category,
                                    String title,
                                    String axisLabel,
                                    SampleBuffer[] values) {
        return addAsHistogram(category, title, axisLabel, values, this::applyDeviceVisibility);
    }

    /**
     * Each buffer becomes a HistogramDataSet built with the shared tmpHistogram scratch and drawn
     * solid. Bounds are NaN, and the chart comes from createPercentileChart, not the shared time
     * chart.
     */
    public ChartList addAsHistogram(Supplier<String> category,
                                    String title,
                                    String axisLabel,
                                    SampleBuffer[] values,
                                    Consumer<Renderer> visibilityFunction) {
        final Renderer renderer = ChartFactory.createRenderer();
        for (int i = 0; i < values.length; i++) {
            final var dataSet = HistogramDataSet.fromValues(values[i], tmpHistogram)
                    .addStyleClasses("trace-solid");
            renderer.getDatasets().add(dataSet);
        }
        return addChart(
                newPercentileChart(category, visibilityFunction, title, axisLabel, Double.NaN, Double.NaN, renderer));
    }

    /**
     * Guards time before delegating, since the lambda hands the same time buffer to every data
     * set.
     */
    private Renderer toDeviceRenderer(SampleBuffer... s) {
        HandlerUtils.checkNotNull(time, "time must be set");
        return toDeviceRenderer((i) -> time, s);
    }

    /**
     * Builds one ChartDataSet per y buffer with x from time.apply(i), so callers can pass one
     * shared time buffer or per-index x buffers. The trace style is read now, so a later
     * setTraceType does not restyle this renderer.
     */
    private Renderer toDeviceRenderer(IntFunction<SampleBuffer> time, SampleBuffer[] y) {
        final Renderer renderer = ChartFactory.createRenderer();
        for (int i = 0; i < y.length; i++)
            renderer.getDatasets().add(new ChartDataSet("", time.apply(i), y[i])
                    .addStyleClasses(traceType.getStyleClass()));
        return renderer;
    }

    /**
     * Requires exactly three buffers and adds each index's color class ahead of the trace style,
     * so X, Y and Z keep distinct colors.
     */
    private Renderer toXyzRenderer(IntFunction<SampleBuffer> time, SampleBuffer[] xyz) {
        HandlerUtils.checkArgument(xyz.length == 3, "Expected xyz data");
        final Renderer renderer = ChartFactory.createRenderer();
        for (int i = 0; i < xyz.length; i++)
            renderer.getDatasets().add(new ChartDataSet("", time.apply(i), xyz[i])
                    .addStyleClasses(ChartColors.colorClassFor(i), traceType.getStyleClass()));
        return renderer;
    }

    /**
     * Rejects null; only renderers built after this call use the new style.
     */
    public ChartList setTraceType(final DataSetStyle traceType) {
        this.traceType = HandlerUtils.requireNonNull(traceType);
        return this;
    }

    /**
     * The buffer is read when each chart is built, so charts added earlier keep the time buffer
     * they got. Null is accepted here but makes the methods that check time fail.
     */
    public ChartList setTime(SampleBuffer time) {
        this.time = time;
        return this;
    }

    /**
     * Lists every ChartCategory label first in declaration order, then any other category strings
     * in the order charts were added. distinct keeps the first occurrence, and empty categories
     * are dropped. For example, charts in "Custom" and "Network" give Network, then Custom.
     */
    public List<TreeItem<NamedChart>> createHierarchy() {

        return Stream.concat(
                Stream.of(ChartCategory.values()).map(Supplier::get), // default order
                charts.stream().map(NamedChart::getCategory) // get missing ones at the end
        )
                .distinct() // remove duplicates
                .map(this::newCategory)
                .filter(category -> category.getChildren().size() > 0)
                .toList();
    }

    /**
     * Wraps the name in a CategoryLabel as an expanded parent node and adds, in insertion order,
     * each chart whose category matches according to FloatUtil.isEqual.
     */
    private TreeItem<NamedChart> newCategory(String categoryName) {
        final TreeItem<NamedChart> category = new TreeItem<>(new CategoryLabel(categoryName));
        category.setExpanded(true);
        charts.stream()
                .filter(child -> FloatUtil.isEqual(categoryName, child.getCategory()))
                .forEach(child -> category.getChildren().add(new TreeItem<>(child)));
        return category;
    }

    /**
     * Returns the live list itself, so changes through it alter what createHierarchy sees.
     */
    public List<NamedChart> getCharts() {
        return charts;
    }

    /**
     * Insertion order here decides the chart order within each tree category.
     */
    public ChartList addChart(final NamedChart chart) {
        charts.add(chart);
        return this;
    }

    public ChartList addCustomChart(
            Supplier<String> category,
            String title,
            Function<VisibilityState, Chart> fun
    ) {
        return addChart(new CustomChart(this, category, title, fun));
    }

    /**
     * When isUserRangeDisabled holds, both bounds become NaN. While sharedTimeChart is set, every
     * time chart reuses that one XYChart, and the bounds and axis label only go into the
     * ConfiguredChart.
     */
    private NamedChart newTimeChart(final Supplier<String> category,
                                     final Consumer<Renderer> visibilityFunction,
                                     final String title,
                                     final String axisLabel,
                                     final double lowerBound,
                                     final double upperBound,
                                     final Renderer... renderers) {
        double lb = lowerBound;
        double ub = upperBound;
        if (isUserRangeDisabled(category, title)) {
            ub = Double.NaN;
            lb = Double.NaN;
        }
        return newChart(
                sharedTimeChart != null ? sharedTimeChart : ChartFactory.createTimeChart(lb, ub, axisLabel),
                category, visibilityFunction, title, axisLabel, lb, ub, renderers);
    }

    /**
     * Same range rule as newTimeChart, but a new percentile chart is created for each call.
     */
    private NamedChart newPercentileChart(final Supplier<String> category,
                                          final Consumer<Renderer> visibilityFunction,
                                          final String title,
                                          final String axisLabel,
                                          final double lowerBound,
                                          final double upperBound,
                                          final Renderer... renderers) {
        double lb = lowerBound;
        double ub = upperBound;
        if (isUserRangeDisabled(category, title)) {
            ub = Double.NaN;
            lb = Double.NaN;
        }

        return newChart(
                ChartFactory.createPercentileChart(),
                category,
                visibilityFunction,
                title, axisLabel, lb, ub, renderers);
    }

    /**
     * Points every renderer at the chart's axes so its data is drawn against them, then wraps
     * everything in a ConfiguredChart with the visibility function.
     */
    private static NamedChart newChart(final XYChart chart,
                                       final Supplier<String> category,
                                       final Consumer<Renderer> visibilityFunction,
                                       final String title,
                                       final String axisLabel,
                                       final double lowerBound,
                                       final double upperBound,
                                       final Renderer... renderers) {
        for (Renderer renderer : renderers) {
            renderer.getAxes().setAll(chart.getAxes());
        }
        return new ConfiguredChart(category, title, chart, visibilityFunction, renderers, axisLabel, lowerBound, upperBound);
    }

    /**
     * With DISABLE_USER_RANGE true, this returns true for every category except the
     * ChartCategory.Network constant, compared by identity. So an Encoders chart gets NaN bounds
     * while a Network chart keeps the bounds it was given.
     */
    private boolean isUserRangeDisabled(Supplier<String> category, String title) {
        if (!DISABLE_USER_RANGE) {
            return false;
        }
        return category != ChartCategory.Network;
    }

    /**
     * Read by isUserRangeDisabled; false would keep the caller's bounds for all categories.
     */
    private static final boolean DISABLE_USER_RANGE = true;

    /**
     * Created once in the constructor and reused by newTimeChart.
     */
    final XYChart sharedTimeChart;

    /**
     * Value property of the time indicator found on the shared time chart.
     */
    @Getter
    DoubleProperty indicatorTime;

    /**
     * Time buffer used as x for time charts, set through setTime.
     */
    SampleBuffer time;
    /**
     * Style class source for every data set built next; addXyzCommandChart and addCommandChart
     * change it only for their own call.
     */
    DataSetStyle traceType = DataSetStyle.SOLID_LINE;
    /**
     * Scratch histogram for HistogramDataSet.fromValues, created with two significant decimal
     * digits.
     */
    PackedDoubleHistogram tmpHistogram = new PackedDoubleHistogram(2);
    /**
     * Scratch buffer for getMedian, starting empty and grown by its adds.
     */
    SampleBuffer tmpSortValues = new SampleBuffer(0);
    final List<NamedChart> charts = new ArrayList<>();

    /**
     * Per-index names and visibility flags shared by all charts, so hiding a trace in one chart
     * carries over to charts applied later.
     */
    @Getter
    public final VisibilityState visibilityState = new VisibilityState();

    /**
     * For each data set node at index i, sets its name from getDeviceName(i) and couples its
     * visibility with the stored device flag.
     */
    public void applyDeviceVisibility(Renderer renderer) {

        int i=0;
        final List<DataSetNode> dataSetNodes = renderer.getDatasetNodes();
        for (final DataSetNode dataSetNode : dataSetNodes) {
            final var dataSet = (AbstractDataSet) dataSetNode.getDataSet();

            // update the name of the data set
            dataSet.setName(visibilityState.getDeviceName(i));

            // unregister old listener
            final var visibilityState = this.visibilityState.deviceVisibilityProperty(i);
            // Unbinding first detaches the flag from the node of the chart applied before. The
            // node then takes the stored value before the flag is bound to it; binding first would
            // overwrite the remembered choice with the node's current visibility.
            visibilityState.unbind();

            // Indicate current state
            dataSetNode.setVisible(visibilityState.get());
            // Sync with changes
            visibilityState.bind(dataSetNode.visibleProperty());

            i++;
        }
    }

    /**
     * Same steps as applyDeviceVisibility but with XYZ names and flags, so XYZ traces keep
     * visibility separate from device traces.
     */
    private void applyXyzVisibility(Renderer renderer) {

        int i=0;
        final List<DataSetNode> dataSetNodes = renderer.getDatasetNodes();
        for (final DataSetNode dataSetNode : dataSetNodes) {
            final var dataSet = (AbstractDataSet) dataSetNode.getDataSet();

            dataSet.setName(visibilityState.getXyzName(i));

            // unregister old listener
            final var visibilityState = this.visibilityState.xyzVisibilityProperty(i);
            visibilityState.unbind();

            // Indicate current state
            dataSetNode.setVisible(visibilityState.get());
            // Sync with changes
            visibilityState.bind(dataSetNode.visibleProperty());

            i++;
        }
    }

}
