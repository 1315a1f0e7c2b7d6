/*
 * Builds and wires up charts: factory methods create axes and XY charts, and decorateChart adds a
 * zoomer, a single ChartRenderer and a grid toggle button to the toolbar. Other helpers add value
 * indicators or bind grid-line visibility. Series styles are encoded as semicolon-separated
 * key=value strings, with colours written as 0xRRGGBBAA hex. forEachDataSet is where buffered data
 * sets get flushed, so appended samples reach the chart only after it runs.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.ChartPlugin;
import de.gsi.chart.plugins.XValueIndicator;
import de.gsi.chart.plugins.YValueIndicator;
import de.gsi.chart.plugins.Zoomer;
import de.gsi.chart.renderer.Renderer;
import de.gsi.dataset.DataSet;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public final class ChartUtils {

    public ChartHandle plot;
    public ChartToolBar toolBar;

    /**
     * Auto zoom stays on, while the zoom toolbar buttons and the range slider are turned off.
     */
    public static Zoomer createZoomer() {
        final Zoomer zoomer = new Zoomer();
        // scroll events never zoom
        zoomer.setZoomScrollFilter(event -> false);
        zoomer.setAutoZoomEnabled(true);
        zoomer.setAddButtonsToToolBar(false);
        zoomer.setSliderVisible(false);
        return zoomer;
    }

    /**
     * Returns the first XValueIndicator among the plugins in list order, which also matches
     * subclasses such as ClickableXValueIndicator; empty if there is none.
     */
    public static Optional<XValueIndicator> findXValueIndicator(Chart chart) {
        for (ChartPlugin plugin : chart.getPlugins()) {
            if (plugin instanceof XValueIndicator) {
                return Optional.of((XValueIndicator) plugin);
            }
        }
        return Optional.empty();
    }

    public static void bindAllGridLines(List<XYChart> charts, BooleanProperty visible) {
        for (XYChart chart : charts) {
            bindGridLines(chart, visible);
        }
    }

    /**
     * Both grid directions are bound to one property, so while bound they change only through that
     * property and setting them directly would fail.
     */
    public static XYChart bindGridLines(XYChart chart, BooleanProperty visible) {
        chart.getGridRenderer().verticalGridLinesVisibleProperty().bind(visible);
        chart.getGridRenderer().horizontalGridLinesVisibleProperty().bind(visible);
        return chart;
    }

    /**
     * Charts that are not XYChart are returned unchanged, since only XYChart exposes a grid
     * renderer to toggle here.
     */
    private static <T extends Chart> T addGridToToolBar(T baseChart) {
        if (baseChart instanceof XYChart) {
            XYChart chart = (XYChart) baseChart;
            chart.getToolBar().getChildren().add(ToolBarControls.createGridToggle(chart.getGridRenderer()));
        }
        return baseChart;
    }

    /**
     * Keeps the renderers DefaultXYChart comes with, unlike decorateChart, which replaces them.
     */
    public static XYChart createDefaultChart() {
        final DefaultXYChart chart = new DefaultXYChart();
        chart.getPlugins().add(createZoomer());
        addGridToToolBar(chart);
        return chart;
    }

    /**
     * A null or empty label leaves the axis unit unset.
     */
    public static DefaultAxis createAxis(double min, double max, boolean autoRange, String label) {
        final DefaultAxis axis = DefaultAxis.create();
        axis.applyRange(min, max, autoRange);
        if (!TextUtil.isNullOrEmpty(label)) {
            axis.setUnit(label);
        }
        return axis;
    }

    /**
     * Uses a time axis on x and a fixed y range with auto-ranging off.
     */
    public static XYChart createChartWithAxis(double min, double max, String label) {
        return createChartWithAxisUnit(min, max, false, label);
    }

    public static XYChart createChartWithAxisUnit(double min, double max, boolean autoRange, String label) {
        return createChartWithAxes(TimeAxis.create(), createAxis(min, max, autoRange, label));
    }

    public static XYChart createBareChart() {
        return decorateChart(new XYChart(DefaultAxis.create(), DefaultAxis.create()));
    }

    public static XYChart createChartWithAxes(Axis xAxis, Axis yAxis) {
        return decorateChart(new XYChart(xAxis, yAxis));
    }

    /**
     * setAll drops any renderers the chart already had, leaving one ChartRenderer.
     */
    public static XYChart decorateChart(XYChart chart) {
        chart.getPlugins().add(createZoomer());
        chart.getRenderers().setAll(new ChartRenderer());
        addGridToToolBar(chart);
        return chart;
    }

    public static String styleString(SeriesStyle style) {
        return buildStyleString(style.getStyle(), colorToHex(style.getColor()));
    }

    /**
     * Paints that are not plain colours, such as gradients, fall back to black.
     */
    public static String styleStringWithPaint(LineStyle style, Paint paint) {
        return buildStyleString(style, colorToHex((paint instanceof Color) ? (Color) paint : Color.BLACK));
    }

    /**
     * Marker, stroke and fill all get the same colour and width 1; an opaque red dashed line gives
     * markerColor=0xff0000ff;strokeColor=0xff0000ff;fillColor=0xff0000ff;strokeWidth=1;strokeDashPattern=10.
     */
    private static String buildStyleString(LineStyle style, String colorString) {
        String result = "markerColor=" + colorString
                + ";strokeColor=" + colorString
                + ";fillColor=" + colorString
                + ";strokeWidth=1;";

        if (style == LineStyle.DASHED_LINE) {
            result += "strokeDashPattern=10";
        }

        return result;
    }

    /**
     * Throws if the index is out of range or if the data set there is not a RenderDataSet.
     */
    public static RenderDataSet datasetAt(Renderer renderer, int index) {
        return (RenderDataSet) renderer.getDatasets().get(index);
    }

    // flushes pending data of every buffered data set of the chart and its renderers
    public static void forEachDataSet(Chart chart) {
        Consumer<DataSet> action = ChartUtils::flushBufferedDataSet;

        for (DataSet dataset : chart.getDatasets()) {
            action.accept(dataset);
        }

        // Renderers hold their own data set lists, so these are walked too; a set listed in both
        // places is flushed once in effect, because the second call finds it no longer dirty.
        for (Renderer renderer : chart.getRenderers()) {
            for (DataSet dataset : renderer.getDatasets()) {
                action.accept(dataset);
            }
        }
    }

    private static void flushBufferedDataSet(DataSet dataset) {
        if (dataset instanceof BufferedDataSet) {
            ((BufferedDataSet) dataset).flushPending();
        }
    }

    /**
     * Each channel in 0..1 is scaled to 0..255, rounded and written as two lowercase hex digits;
     * an opacity of 0.5 gives 127.5, which rounds to 128 and is written as 80.
     */
    private static String colorToHex(Color color) {
        int r = (int) Math.round(color.getRed() * 255);
        int g = (int) Math.round(color.getGreen() * 255);
        int b = (int) Math.round(color.getBlue() * 255);
        int a = (int) Math.round(color.getOpacity() * 255);
        return String.format("0x%02x%02x%02x%02x", r, g, b, a);
    }

    /**
     * The indicator sits on the chart's x axis at defaultValue and cannot be edited by the user; a
     * null or empty label leaves its text unset.
     */
    public static XValueIndicator addXValueIndicator(XYChart chart, String label, double defaultValue) {
        final XValueIndicator indicator = new XValueIndicator(chart.getXAxis(), defaultValue);
        indicator.setEditable(false);
        if (!TextUtil.isNullOrEmpty(label)) {
            indicator.setText(label);
        }
        chart.getPlugins().add(indicator);
        return indicator;
    }

    /**
     * Works like the x version, but the line always starts at 0 on the y axis.
     */
    public static YValueIndicator addYValueIndicator(XYChart chart, String label) {
        final YValueIndicator indicator = new YValueIndicator(chart.getYAxis(), 0);
        indicator.setEditable(false);
        if (!TextUtil.isNullOrEmpty(label)) {
            indicator.setText(label);
        }
        chart.getPlugins().add(indicator);
        return indicator;
    }

}
