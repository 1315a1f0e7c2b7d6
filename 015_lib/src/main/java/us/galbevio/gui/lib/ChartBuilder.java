/*
 * Gathers units, a y-axis range and traces into a package-visible DefaultChartSeries through
 * chained calls that each return the same builder. Callers read the finished series from the
 * series field after the last call.
 */
package us.galbevio.gui.lib;

public final class ChartBuilder {

    public final ChartBuilder addSolidTrace(String name, FeedbackFunction getter, String... styleClasses) {
        return addTrace(TraceStyle.SOLID_LINE, name, getter, styleClasses);
    }

    public final ChartBuilder addDashedTrace(String name, FeedbackFunction getter, String... styleClasses) {
        return addTrace(TraceStyle.DASHED_LINE, name, getter, styleClasses);
    }

    public final ChartBuilder addPointTrace(String name, FeedbackFunction getter, String... styleClasses) {
        return addTrace(TraceStyle.INDIVIDUAL_POINTS, name, getter, styleClasses);
    }

    /**
     * Each trace gets the LineStyle constant named like its TraceStyle. The trace and its getter
     * are appended together, so index i of both lists refers to the same trace.
     */
    private ChartBuilder addTrace(TraceStyle style, String name, FeedbackFunction getter, String... styleClasses) {
        // The built chart layer styles a trace by LineStyle and colour, not by CSS class: a colour
        // class naming a web colour ("color-red") gives the colour, the primary ones keep black.
        MarkerDataSet t = ChartSeries.createTrace(name);
        t.setTraceType(LineStyle.valueOf(style.name()));
        for (String styleClass : styleClasses) {
            if (ChartColors.isColorClass(styleClass) && !styleClass.startsWith("color-primary")) {
                // The six-character prefix is cut off, so "color-red" sets the colour name "red".
                t.setColorName(styleClass.substring("color-".length()));
            }
        }
        series.traces.add(t);
        series.valueFunctions.add(getter);
        return this;
    }

    public final ChartBuilder withUnits(String units) {
        series.units = units;
        return this;
    }

    public final ChartBuilder withRange(double min, double max) {
        series.range.set(min, max);
        return this;
    }

    ChartBuilder() {}

    final DefaultChartSeries series = new DefaultChartSeries();

}
