/*
 * Builds and configures chartfx XYCharts for the GUI. createChart and createChartWithRange pass
 * through to createChartWithRangeFixed, which makes the axes and hands the chart to decorateChart
 * for grid lines, a zoomer, one ChartRenderer and a TraceLegend. Other helpers find plugins, add x
 * indicators, bind a numeric axis to an XmlChart range, build style strings from a trace's color
 * and line style, and commit pending changes on each StyleableDataSet of a chart.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;
import de.gsi.chart.axes.Axis;
import de.gsi.chart.plugins.ChartPlugin;
import de.gsi.chart.plugins.XValueIndicator;
import de.gsi.chart.plugins.Zoomer;
import de.gsi.chart.renderer.Renderer;
import de.gsi.dataset.DataSet;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.css.PseudoClass;
import javafx.scene.paint.Color;

public class ChartFactory {

	/**
	 * The scroll filter rejects every scroll event, so the mouse wheel does not zoom; auto-zoom is
	 * on and no zoom buttons go on the toolbar.
	 */
	public static Zoomer createZoomer() {
		Zoomer zoomer = new Zoomer();
		zoomer.setZoomScrollFilter((event) -> false);
		zoomer.setAutoZoomEnabled(true);
		zoomer.setAddButtonsToToolBar(false);
		return zoomer;
	}

	/**
	 * Returns the first Zoomer in plugin order, or empty if the chart has none;
	 * findXValueIndicator below works the same way.
	 */
	public static Optional<Zoomer> findZoomer(Chart chart) {
		for (ChartPlugin p : chart.getPlugins()) {
			if (p instanceof Zoomer) return Optional.of((Zoomer) p);
		}
		return Optional.empty();
	}

	public static Optional<XValueIndicator> findXValueIndicator(Chart chart) {
		for (ChartPlugin p : chart.getPlugins()) {
			if (p instanceof XValueIndicator) return Optional.of((XValueIndicator) p);
		}
		return Optional.empty();
	}

	public static void setAllGridLinesVisible(List<XYChart> plots, boolean visible) {
		for (XYChart plot : plots) {
			setGridLinesVisible(plot, visible);
		}
	}

	public static XYChart setGridLinesVisible(XYChart plot, boolean visible) {
		plot.getGridRenderer().verticalGridLinesVisibleProperty().set(visible);
		plot.getGridRenderer().horizontalGridLinesVisibleProperty().set(visible);
		return plot;
	}

	/**
	 * Unlike decorateChart, this adds only a zoomer and the legend and does not touch grid lines
	 * or renderers.
	 */
	public static XYChart createZoomableChart() {
		ZoomableChart chart = new ZoomableChart();
		chart.getPlugins().add(createZoomer());
		applyTraceLegend(chart);
		return chart;
	}

	public static XYChart addValueIndicator(XYChart chart) {
		ClickValueIndicator indicator = new ClickValueIndicator(chart.getXAxis(), "", chart);
		chart.getPlugins().add(indicator);
		return chart;
	}

	/**
	 * Marks an x position with a labelled vertical line.
	 */
	public static XYChart addMarker(XYChart chart, String label, double x) {
		chart.getPlugins().add(new XValueIndicator(chart.getXAxis(), x, label));
		return chart;
	}

	public static XYChart createChart() {
		// Range 0 to 0, not locked, and a blank unit, so no unit is set on the y axis.
		return createChartWithRange(0, 0, "");
	}

	public static XYChart createChartWithRange(double lower, double upper, String unit) {
		return createChartWithRangeFixed(lower, upper, false, unit);
	}

	public static XYChart createChartWithRangeFixed(double lower, double upper, boolean rangeLocked, String unit) {
		ValueAxis xAxis = ValueAxis.create();
		NumericAxis yAxis = NumericAxis.createDefault();
		yAxis.setRange(lower, upper, rangeLocked);
		if (!StringUtils.isBlank(unit)) yAxis.setUnit(unit);
		return decorateChart(new XYChart(xAxis, yAxis));
	}

	public static XYChart decorateChart(XYChart chart) {
		setGridLinesVisible(chart, true);
		chart.getPlugins().add(createZoomer());
		// setAll replaces any renderers already present, so the chart draws only through this
		// ChartRenderer.
		chart.getRenderers().setAll(new ChartRenderer());
		applyTraceLegend(chart);

		return chart;
	}

	private static <CHART extends Chart> Chart applyTraceLegend(Chart chart) {
		chart.setLegend(new TraceLegend());
		return chart;
	}

	public static void bindAxisRange(XmlChart xmlChart, Axis axis) {
		// The axis must be a NumericAxis to take the three-argument setRange; the range is locked
		// exactly when the XmlChart policy is FIXED.
		ArgumentChecks.checkArgument(axis instanceof NumericAxis, "incompatible axis");
		NumericAxis numericAxis = (NumericAxis) axis;
		numericAxis.setRange(xmlChart.getMinRange(), xmlChart.getMaxRange(),
				xmlChart.getRangePolicy() == RangePolicy.FIXED);
	}

	public static String buildStyle(ChartTrace trace) {
		String traceColor = toHexString(trace.getColor());
		return buildStyleString(trace.getStyle(), traceColor);
	}

	public static String buildStyleString(LineStyle traceType, String traceColor) {
		// Example: DASHED_LINE with 0xff0000ff gives markerColor, strokeColor and fillColor all
		// 0xff0000ff, then strokeWidth=1;strokeDashPattern=10, with no semicolon after the dash
		// pattern.
		String style = "markerColor=" + traceColor + ";" +
				"strokeColor=" + traceColor + ";" +
				"fillColor=" + traceColor + ";" +
				"strokeWidth=1;";
		if (traceType == LineStyle.DASHED_LINE) style += "strokeDashPattern=10";
		return style;
	}

	public static Trace getTraceDataSet(Renderer renderer, int setIndex) {
		// The cast is unchecked, so the data set at setIndex must implement Trace.
		return (Trace) renderer.getDatasets().get(setIndex);
	}

	public static void updateAllDataSets(Chart chart) {
		// Visits the chart's own data sets first and then each renderer's; updateDataSet skips any
		// that is not a StyleableDataSet.
		final Consumer<DataSet> ds = ChartFactory::updateDataSet;
		for (DataSet dataSet : chart.getDatasets()) {
			ds.accept(dataSet);
		}
		for (Renderer r : chart.getRenderers()) {
			for (DataSet dataSet : r.getDatasets()) {
				ds.accept(dataSet);
			}
		}
	}

	private static void updateDataSet(DataSet dataSet) {
		if (dataSet instanceof StyleableDataSet) {
			((StyleableDataSet) dataSet).commitPending();
		}
	}

	public static String toHexString(Color c) {
		// Each channel is scaled from 0..1 to 0..255 with rounding and printed as two lowercase
		// hex digits in red, green, blue, alpha order, so opaque red gives 0xff0000ff.
		int r = (int) Math.round(c.getRed() * 0xFF);
		int g = (int) Math.round(c.getGreen() * 0xFF);
		int b = (int) Math.round(c.getBlue() * 0xFF);
		int a = (int) Math.round(c.getOpacity() * 0xFF);
		return String.format("0x%02x%02x%02x%02x", r, g, b, a);
	}

	static final PseudoClass disabledPseudoClass = PseudoClass.getPseudoClass("disabled");

}
