/*
 * Collects the log viewer's charts, each tagged with a category string, and turns them into a
 * two-level tree for navigation. Callers first call setTime and optionally setTraceType, then the
 * add methods, which read those fields at call time to build renderers of FunctionDataSet or
 * ErrorDataSet entries and wrap them through newChart or a lazy factory. All time-based charts are
 * drawn on one XYChart built in the constructor, and the value of that chart's x indicator is
 * exposed as indicatorTime. applyDeviceVisibility and applyXyzVisibility tie each dataset node to
 * a per-index property of the shared VisibilityState, so a series hidden in one chart starts
 * hidden in the next. createHierarchy groups the stored charts under category nodes.
 */
package us.galbevio.gui.views.logviewer.state;

import io.fair_acc.chartfx.Chart;
import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.Axis;
import io.fair_acc.chartfx.axes.spi.CategoryAxis;
import io.fair_acc.chartfx.plugins.AbstractSingleValueIndicator;
import io.fair_acc.chartfx.plugins.XValueIndicator;
import io.fair_acc.chartfx.renderer.Renderer;
import io.fair_acc.chartfx.renderer.spi.BasicDataSetRenderer;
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

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import lombok.Getter;

import org.HdrHistogram.PackedDoubleHistogram;

import us.galbevio.gui.lib.bcx;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.bde;
import us.galbevio.gui.lib.ErrorDataSet;
import us.galbevio.gui.lib.bdv;
import us.galbevio.gui.lib.FunctionDataSet;
import us.galbevio.gui.lib.LineStyle;
import us.galbevio.gui.lib.CategorizedChart;
import us.galbevio.gui.lib.CategoryChart;
import us.galbevio.gui.lib.LazyCategoryChart;
import us.galbevio.gui.lib.AxisScaledXYChart;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.Strings;
import us.galbevio.gui.lib.mt;
import us.galbevio.gui.lib.DataSeries;

public class ChartList {

    /**
     * Builds the single shared time chart and its bde indicator plugin; time stays null here, so
     * time-based add methods need setTime first.
     */
    public ChartList() {
        XYChart chart = ChartFactory.a(0.0, 0.0, "");
        bde indicator = new bde(chart.getXAxis(), "", chart);
        chart.getPlugins().add(indicator);
        this.sharedTimeChart = chart;

        // Obtain the time property of the chart's x value indicator
        indicatorTime = chart.getPlugins().stream()
                .filter(XValueIndicator.class::isInstance)
                .map(XValueIndicator.class::cast)
                .findFirst()
                .map(AbstractSingleValueIndicator::valueProperty)
                .orElseThrow();

        traceType = LineStyle.SOLID_LINE; // default
        // Scratch histogram with two significant decimal digits, passed to bdv.a by addAsHistogram
        // for every series instead of being allocated per series.
        tmpHistogram = new PackedDoubleHistogram(2);
        // Scratch buffer that getMedian refills on each call.
        tmpSortValues = new DataSeries(0);

        // Insertion order of this list sets the child order under each category in
        // createHierarchy.
        charts = new ArrayList<>();
        visibilityState = new VisibilityState();

    }

    /**
     * Drops the stored charts only; time, trace type, visibility state and the shared time chart
     * are kept for the next round of add calls.
     */
    public ChartList clear() {
        charts.clear();
        return this;
    }

    /**
     * Plots three measured axes as solid lines and the matching command estimates as dashed lines
     * on the shared time chart. The caller's trace type is saved and restored in the finally
     * block, so the temporary SOLID and DASHED switches do not leak out, even when building a
     * renderer throws.
     */
    public ChartList addXyzCommandChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] commandEstimation, DataSeries[] measurement) {
        LineStyle oldType = traceType;
        try {
            setTraceType(LineStyle.SOLID_LINE);
            Renderer measurementRenderer = toXyzRenderer(i -> time, measurement);
            setTraceType(LineStyle.DASHED_LINE);
            // Estimates are left out of the legend; the measured entries stand for both.
            Renderer expectationRenderer = toXyzRenderer(i -> time, commandEstimation).setShowInLegend(false);

            // Bind visibility and styles
            for (int i = 0; i < commandEstimation.length; i++) {
                DataSetNode meas = measurementRenderer.getDatasetNodes().get(i);
                DataSetNode exp = expectationRenderer.getDatasetNodes().get(i);
                // Each estimate follows the visibility of the measurement at the same index, so
                // hiding X also hides its dashed estimate; measurement must hold at least as many
                // series as commandEstimation.
                exp.visibleProperty().bind(meas.visibleProperty());
            }

            return addChart(newTimeChart(category, this::applyXyzVisibility, title, unit, yMin, yMax, measurementRenderer, expectationRenderer));
        } finally {
            setTraceType(oldType);
        }
    }

    /**
     * Pairs data[i] with error[i] over the current time series for each index of error, with a
     * per-index class from bcx.b; data needs at least error.length entries.
     */
    public ChartList addXyzErrorChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] data, DataSeries[] error) {
        Checks.b(time, "time must be set");

        Renderer renderer = ChartFactory.a_4();
        for (int i = 0; i < error.length; i++) {
            ErrorDataSet dataSet = new ErrorDataSet("", time, data[i], error[i]);
            renderer.getDatasets().add(dataSet.addStyleClasses(traceType.D(), bcx.b(i)));
        }
        return addChart(newTimeChart(category, this::applyXyzVisibility, title, unit, yMin, yMax, renderer));
    }

    public ChartList addXyzChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] data) {
        return addChart(newTimeChart(category, this::applyXyzVisibility, title, unit, yMin, yMax,
                toXyzRenderer(i -> time, data)));
    }

    /**
     * Same solid and dashed pairing as addXyzCommandChart, but over any number of devices with
     * device visibility; the extra command and feedback style classes let CSS tell the two traces
     * of a pair apart.
     */
    public ChartList addCommandChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] commandEstimation, DataSeries[] measurement) {
        LineStyle oldType = traceType;
        try {
            setTraceType(LineStyle.SOLID_LINE);
            Renderer measurementRenderer = toDeviceRenderer(measurement);
            setTraceType(LineStyle.DASHED_LINE);
            Renderer expectationRenderer = toDeviceRenderer(commandEstimation).setShowInLegend(false);

            // Bind visibility and styles
            for (int i = 0; i < commandEstimation.length; i++) {
                DataSetNode meas = measurementRenderer.getDatasetNodes().get(i);
                DataSetNode exp = expectationRenderer.getDatasetNodes().get(i);
                exp.getStyleClass().add("command");
                meas.getStyleClass().add("feedback");
                exp.visibleProperty().bind(meas.visibleProperty());
            }

            return addChart(newTimeChart(category, this::applyDeviceVisibility, title, unit, yMin, yMax, measurementRenderer, expectationRenderer));
        } finally {
            setTraceType(oldType);
        }
    }

    /**
     * Plots per-device current against time with ia and ib drawn alongside; only current appears
     * in the legend, and hiding a device's current also hides both of its phase traces because
     * their visibility is bound to it. ia and ib must hold at least current.length series.
     */
    public ChartList addPhaseChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] current, DataSeries[] ia, DataSeries[] ib) {

        Renderer currentRenderer = toDeviceRenderer(i -> time, current);
        Renderer iaRenderer = toDeviceRenderer(i -> time, ia).setShowInLegend(false);
        Renderer ibRenderer = toDeviceRenderer(i -> time, ib).setShowInLegend(false);

        // Bind visibility and styles
        for (int i = 0; i < current.length; i++) {
            DataSetNode ct = currentRenderer.getDatasetNodes().get(i);
            DataSetNode da = iaRenderer.getDatasetNodes().get(i);
            DataSetNode db = ibRenderer.getDatasetNodes().get(i);
            da.visibleProperty().bind(ct.visibleProperty());
            db.visibleProperty().bind(ct.visibleProperty());
        }

        return addChart(newTimeChart(category, this::applyDeviceVisibility, title, unit, yMin, yMax,
                currentRenderer, iaRenderer, ibRenderer
        ));

    }

    /**
     * Names the four series W, X, Y and Z with their own color classes instead of device names;
     * quaternion needs at least four entries or getDatasetNodes().get(3) fails. The -1 to 1 range
     * becomes NaN unless the category is ChartCategory.Network.
     */
    public ChartList addQuaternionTraces(Supplier<String> category, String title, DataSeries[] quaternion) {
        return addTimeTraces(category, title, "quaternion", -1.0, 1.0, quaternion,
                renderer -> {
                    updateDataSet(renderer, 0, "W", "color-primary");
                    updateDataSet(renderer, 1, "X", "color-red");
                    updateDataSet(renderer, 2, "Y", "color-green");
                    updateDataSet(renderer, 3, "Z", "color-blue");
                });
    }

    /**
     * Overwrites the name of the dataset at index i and appends CSS classes to its node; the casts
     * require the node to be a DataSetNode and its dataset an AbstractDataSet.
     */
    private static void updateDataSet(Renderer renderer, int i, String name, String... styles) {
        DataSetNode node = (DataSetNode) renderer.getDatasetNodes().get(i);
        ((AbstractDataSet) node.getDataSet()).setName(name);
        node.getStyleClass().addAll(styles);
    }

    /**
     * Per-device error bands: each data[i] is paired with error[i] over the current time series
     * and tagged with the error class; looping over error.length means data must be at least as
     * long.
     */
    public ChartList addErrorChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] data, DataSeries[] error) {
        Checks.b(time, "time must be set");

        Renderer renderer = ChartFactory.a_4();
        for (int i = 0; i < error.length; i++) {
            ErrorDataSet dataSet = new ErrorDataSet("", time, data[i], error[i]);
            renderer.addDataSet(dataSet.addStyleClasses("error", traceType.D()));
        }
        return addChart(newTimeChart(category, this::applyDeviceVisibility, title, unit, yMin, yMax, renderer));
    }

    /**
     * Simplest per-device time plot; every series is drawn against the time series set by setTime.
     */
    public ChartList addDeviceChart(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] data) {
        return addChart(newTimeChart(category, this::applyDeviceVisibility, title, unit, yMin, yMax, toDeviceRenderer(data)));
    }

    /**
     * Builds its own chart from the given axes rather than using the shared time chart; x[i] is
     * the x series for y[i], so x must be at least as long as y. No visibility consumer or y range
     * is attached.
     */
    public ChartList addDeviceXY(Supplier<String> category, String title, Axis xAxis, DataSeries[] x, Axis yAxis, DataSeries[] y) {
        XYChart chart = ChartFactory.a(new XYChart(xAxis, yAxis));
        Renderer devices = toDeviceRenderer(i -> x[i], y);
        return addChart(new CategorizedChart(this, category, title, chart, devices));
    }

    /**
     * Gives each dataset the device name for its position and links its visibility to the shared
     * device property at that position. unbind detaches the property from whichever node it
     * followed before. The node then takes the stored value, and only afterwards is the property
     * bound to follow the node; binding first would overwrite the stored value with the node's
     * current state, so a device hidden in an earlier chart would reappear.
     */
    public void applyDeviceVisibility(Renderer renderer) {
        int deviceIdx = 0;
        for (DataSetNode node : renderer.getDatasetNodes()) {
            ((AbstractDataSet) node.getDataSet()).setName(visibilityState.getDeviceName(deviceIdx));
            BooleanProperty linkedVisibility = visibilityState.deviceVisibilityProperty(deviceIdx);
            linkedVisibility.unbind();
            node.setVisible(linkedVisibility.get());
            linkedVisibility.bind(node.visibleProperty());
            deviceIdx++;
        }
    }

    /**
     * Same linking as applyDeviceVisibility, but with the xyz names and properties, so X, Y and Z
     * visibility carries across xyz charts independently of device visibility.
     */
    private void applyXyzVisibility(Renderer renderer) {
        int deviceIdx = 0;
        for (DataSetNode node : renderer.getDatasetNodes()) {
            ((AbstractDataSet) node.getDataSet()).setName(visibilityState.getXyzName(deviceIdx));
            BooleanProperty linkedVisibility = visibilityState.xyzVisibilityProperty(deviceIdx);
            linkedVisibility.unbind();
            node.setVisible(linkedVisibility.get());
            linkedVisibility.bind(node.visibleProperty());
            deviceIdx++;
        }
    }

    /**
     * Single-series time plot; its consumer calls ChartFactory.a with index 0 and the title in
     * place of device visibility linking.
     */
    public ChartList addSingleTrace(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries data) {
        return addTimeTraces(category, title, unit, yMin, yMax, data,
                renderer -> ChartFactory.a(renderer, 0, title));
    }

    /**
     * Plots y against x on a fresh chart with NaN range and no unit; the no-op consumer leaves
     * visibility untouched, and the dataset size comes from x.
     */
    public ChartList addStandaloneTimeTrace(Supplier<String> category, String title, DataSeries x, DataSeries y) {
        XYChart chart = ChartFactory.a(Double.NaN, Double.NaN, null);
        Consumer<Renderer> visibility = r -> {
        };
        Renderer renderer = new BasicDataSetRenderer(new FunctionDataSet(title, x::size, x::a, y::a));
        return addChart(newChart(chart, category, visibility, title, null, Double.NaN, Double.NaN, renderer));
    }

    /**
     * data[0] is the x series shared by all traces, and every later entry becomes a trace named
     * "State 1", "State 2" and so on; for length 3 these are data[1] and data[2]. With fewer than
     * two entries the renderer gets no datasets.
     */
    public ChartList addCombinedUserStates(Supplier<String> category, String title, DataSeries[] data) {
        XYChart chart = ChartFactory.a(Double.NaN, Double.NaN, null);
        Consumer<Renderer> visibility = r -> {
        };
        BasicDataSetRenderer renderer = new BasicDataSetRenderer();
        for (int i = 1; i < data.length; i++) {
            DataSeries x = data[0];
            DataSeries y = data[i];
            renderer.addDataSet(new FunctionDataSet("State " + i, x::size, x::a, y::a));
        }
        return addChart(newChart(chart, category, visibility, title, null, Double.NaN, Double.NaN, renderer));
    }

    /**
     * Single-series overload; the series reaches the varargs toDeviceRenderer as a one-element
     * array.
     */
    public ChartList addTimeTraces(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries data, Consumer<Renderer> visibility) {
        return addChart(newTimeChart(category, visibility, title, unit, yMin, yMax, toDeviceRenderer(data)));
    }

    /**
     * The caller chooses how visibility is applied, as addQuaternionTraces does by renaming its
     * series.
     */
    public ChartList addTimeTraces(Supplier<String> category, String title, String unit, double yMin, double yMax, DataSeries[] data, Consumer<Renderer> visibility) {
        return addChart(newTimeChart(category, visibility, title, unit, yMin, yMax, toDeviceRenderer(data)));
    }

    /**
     * Medians are computed once here and held in the array, so the bars are a snapshot and later
     * growth of a series is not reflected; an empty series gives a NaN bar.
     */
    public ChartList addMedianBarChart(Supplier<String> category, String title, Axis valueAxis, DataSeries[] data) {
        double[] values = Stream.of(data).mapToDouble(this::getMedian).toArray();
        return addIndexBarChart(category, title, valueAxis, i -> values[i], data.length);
    }

    /**
     * Copies the series into the shared scratch buffer, sorts the filled range with Arrays.sort
     * and asks for position size()/2, which is 2 for both four and five values. Not reentrant,
     * because tmpSortValues is shared.
     */
    private double getMedian(DataSeries data) {
        if (data.size() == 0) {
            return Double.NaN;
        } else {
            tmpSortValues.ag = 0;
            mt it = data.a();
            while (it.hasNext()) {
                tmpSortValues.c(it.c());
            }
            Arrays.sort(tmpSortValues.b, 0, tmpSortValues.ag);
            return tmpSortValues.a(tmpSortValues.size() / 2);
        }
    }

    /**
     * Draws one filled histogram bar per index, labelled 1 to size on a category axis, with x
     * equal to the index and y from function; size 3 gives bars "1", "2" and "3" for function(0)
     * to function(2). Fewer than two entries add nothing and return this unchanged.
     */
    public ChartList addIndexBarChart(Supplier<String> category, String title, Axis valueAxis, IntToDoubleFunction function, int size) {
        if (size <= 1) {
            return this; // not meaningful with fewer than two entries
        }
        ObservableList<String> labels = FXCollections.observableArrayList();
        for (int i = 0; i < size; i++) {
            labels.add(String.valueOf(i + 1));
        }
        CategoryAxis indexAxis = new CategoryAxis("Index", labels);
        indexAxis.setUnit(null);
        XYChart chart = ChartFactory.a(new XYChart(indexAxis, valueAxis));
        chart.setLegendVisible(false);
        ErrorDataSetRenderer states = new ErrorDataSetRenderer();
        states.setPolyLineStyle(io.fair_acc.chartfx.renderer.LineStyle.HISTOGRAM_FILLED);
        // setAll replaces any existing renderers, so only the bar renderer draws.
        chart.getRenderers().setAll(states);
        FunctionDataSet dataSet = new FunctionDataSet(title, () -> size, i -> i, function);
        states.addDataSet(dataSet);
        chart.getGridRenderer().getHorizontalMajorGrid().visibleProperty().set(false);
        // Only vertical major grid lines stay visible.
        chart.getGridRenderer().getVerticalMajorGrid().visibleProperty().set(true);

        // The chart is built now; the factory ignores the VisibilityState and returns this same
        // instance on every call.
        return addCustomChart(category, title, state -> chart);
    }

    /**
     * Defaults to device visibility linking.
     */
    public ChartList addAsHistogram(Supplier<String> category, String title, String unit, DataSeries[] data) {
        return addAsHistogram(category, title, unit, data, this::applyDeviceVisibility);
    }

    /**
     * Each series becomes a dataset from bdv.a with the shared scratch histogram and the solid
     * trace class, drawn on a new percentile chart rather than the shared time chart; its y limits
     * are NaN on every path.
     */
    public ChartList addAsHistogram(Supplier<String> category, String title, String unit, DataSeries[] data, Consumer<Renderer> visibility) {
        Renderer renderer = ChartFactory.a_4();
        for (int i = 0; i < data.length; i++) {
            renderer.getDatasets().add(bdv.a(data[i], tmpHistogram).addStyleClasses("trace-solid"));
        }
        return addChart(newPercentileChart(category, visibility, title, unit, Double.NaN, Double.NaN, renderer));
    }

    /**
     * Uses the time series from setTime as x for every item.
     */
    private Renderer toDeviceRenderer(DataSeries... items) {
        Checks.b(time, "time must be set");
        return toDeviceRenderer(i -> time, items);
    }

    /**
     * x.apply(i) runs immediately, so lambdas such as i -> time take the time series current at
     * this call, and a later setTime does not move existing traces. Every dataset gets the class
     * of the current trace type.
     */
    private Renderer toDeviceRenderer(IntFunction<DataSeries> x, DataSeries[] y) {
        Renderer renderer = ChartFactory.a_4();
        for (int i = 0; i < y.length; i++) {
            FunctionDataSet dataSet = new FunctionDataSet("", x.apply(i), y[i]);
            renderer.getDatasets().add(dataSet.addStyleClasses(traceType.D()));
        }
        return renderer;
    }

    /**
     * Like toDeviceRenderer, but each dataset first gets a per-index class from bcx.b.
     */
    private Renderer toXyzRenderer(IntFunction<DataSeries> x, DataSeries[] y) {
        Checks.a(y.length == 3, "Expected xyz data");
        Renderer renderer = ChartFactory.a_4();
        for (int i = 0; i < y.length; i++) {
            FunctionDataSet dataSet = new FunctionDataSet("", x.apply(i), y[i]);
            renderer.getDatasets().add(dataSet.addStyleClasses(bcx.b(i), traceType.D()));
        }
        return renderer;
    }

    /**
     * Affects only renderers built afterwards; the command chart methods change it temporarily and
     * restore it.
     */
    public ChartList setTraceType(LineStyle traceType) {
        this.traceType = Checks.b(traceType);
        return this;
    }

    /**
     * Must precede the time-based add methods, since each trace takes the series that is current
     * when it is built.
     */
    public ChartList setTime(DataSeries time) {
        this.time = time;
        return this;
    }

    /**
     * Lists categories in ChartCategory order, then any other names the charts use, in order of
     * first appearance; distinct drops repeats and empty categories are filtered out. With charts
     * only in "Network" and a custom "Foo", the result is [Network, Foo].
     */
    public List<TreeItem<NamedChart>> createHierarchy() {
        return Stream
                .concat(Stream.of(ChartCategory.values()).map(ChartCategory::get),
                        charts.stream().map(NamedChart::getCategory)
                )
                .distinct()
                .map(this::newCategory)
                .filter(item -> item.getChildren().size() > 0)
                .toList();
    }

    /**
     * Builds an expanded folder node whose children are the stored charts whose category passes
     * Strings.a against the name, kept in insertion order.
     */
    private TreeItem<NamedChart> newCategory(String name) {
        TreeItem<NamedChart> item = new TreeItem<>(new CategoryChart(this, name));
        item.setExpanded(true);
        charts.stream().filter(chart -> Strings.a(name, chart.getCategory()))
                .forEach(chart -> item.getChildren().add(new TreeItem<NamedChart>(chart)));
        return item;
    }

    /**
     * Returns the live list, so changes made by callers show up in later createHierarchy calls.
     */
    public List<NamedChart> getCharts() {
        return charts;
    }

    public ChartList addChart(NamedChart chart) {
        charts.add(chart);
        return this;
    }

    /**
     * Stores a factory that takes the visibility state, instead of a built chart.
     */
    public ChartList addCustomChart(Supplier<String> category, String title, Function<VisibilityState, Chart> chart) {
        return addChart(new LazyCategoryChart(this, category, title, chart));
    }

    /**
     * Every time chart wraps the same sharedTimeChart, so all of them share its axes and
     * indicator; y limits become NaN unless the category is ChartCategory.Network.
     */
    private NamedChart newTimeChart(Supplier<String> folder, Consumer<Renderer> visibility, String title, String unit, double yMin, double yMax, Renderer... renderers) {
        if (isUserRangeDisabled(folder, title)) {
            yMin = yMax = Double.NaN;
        }
        // Because sharedTimeChart is always set in the constructor, the ChartFactory.a fallback, which
        // would build a chart with the given range and unit, is not reached from here.
        Chart baseChart = sharedTimeChart != null ? sharedTimeChart : ChartFactory.a(yMin, yMax, unit);
        return newChart((XYChart) baseChart, folder, visibility, title, unit, yMin, yMax, renderers);
    }

    /**
     * Like newTimeChart, but each call gets a fresh chart from ChartFactory.a_2.
     */
    private NamedChart newPercentileChart(Supplier<String> category, Consumer<Renderer> visibility, String title, String unit, double yMin, double yMax, Renderer... renderers) {
        if (isUserRangeDisabled(category, title)) {
            yMin = yMax = Double.NaN;
        }
        XYChart chart = ChartFactory.a_2();
        return newChart(chart, category, visibility, title, unit, yMin, yMax, renderers);
    }

    /**
     * Points every renderer at the chart's axes before wrapping, so each trace is scaled on that
     * chart; the unit and y limits go to AxisScaledXYChart.
     */
    private static NamedChart newChart(XYChart chart, Supplier<String> category, Consumer<Renderer> visibility, String title, String unit, double yMin, double yMax, Renderer... renderers) {
        for (Renderer renderer : renderers) {
            renderer.getAxes().setAll(chart.getAxes());
        }
        return new AxisScaledXYChart(category, title, chart, visibility, renderers, unit, yMin, yMax);
    }

    /**
     * The category is compared by reference, so only the ChartCategory.Network constant keeps its
     * y limits; any other Supplier, even one returning "Network", gets NaN limits while
     * DISABLE_USER_RANGE is true.
     */
    private boolean isUserRangeDisabled(Supplier<String> category, String title) {
        if (DISABLE_USER_RANGE && category != ChartCategory.Network) {
            return true;
        }
        return false;
    }

    private static final boolean DISABLE_USER_RANGE = true;

    final List<NamedChart> charts;
    // Chart shared by all time charts
    final XYChart sharedTimeChart;
    @Getter public final VisibilityState visibilityState;
    /**
     * Value property of the shared chart's x indicator, looked up once in the constructor.
     */
    @Getter DoubleProperty indicatorTime;

    // Time source for the next added traces
    DataSeries time;

    // Render style parameters
    LineStyle traceType;

    PackedDoubleHistogram tmpHistogram;
    DataSeries tmpSortValues;

}
