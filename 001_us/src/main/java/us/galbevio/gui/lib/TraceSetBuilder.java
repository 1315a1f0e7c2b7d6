/*
 * Accumulates traces, units and axis range into one TraceSetData through chained calls, then hands
 * it out through the package-visible data field. The three add methods differ only in the
 * LineStyle they pass to addTrace.
 */
package us.galbevio.gui.lib;

import javafx.scene.paint.Color;

public final class TraceSetBuilder {

    /**
     * Convenient way to define traces
     * <p>
     * new TraceSetBuilder().setRange(-1, 1)
     * .addSolidLine(BLACK, "Value", (p,f) -> f.value)
     * .addDashedLine(RED, "Command", (p,f) -> f.valueCmd)
     * .addPoints(GREEN, "Round Trips", (p,f) -> (timestamp of packet that generated this feedback packet))
     * .data
     */
    TraceSetBuilder() {
    }

    public final TraceSetBuilder addSolidLine(Color color, String legend, ValueComputer computer) {
        return addTrace(LineStyle.SOLID_LINE, color, legend, computer);
    }

    public final TraceSetBuilder addDashedLine(Color color, String legend, ValueComputer computer) {
        return addTrace(LineStyle.DASHED_LINE, color, legend, computer);
    }

    public final TraceSetBuilder addPoints(Color color, String legend, ValueComputer computer) {
        return addTrace(LineStyle.INDIVIDUAL_POINTS, color, legend, computer);
    }

    /**
     * Each trace becomes a renderer styled by line style and hex color, and its computer lands at
     * the same index so TraceSetData.update pairs them.
     */
    private TraceSetBuilder addTrace(LineStyle style, Color color, String legend, ValueComputer computer) {
        final RollingErrorRenderer renderer = new RollingErrorRenderer(legend);
        renderer.applyStyle(style, ChartUtils.colorToHex(color));
        data.traces.add(renderer);
        data.computers.add(computer);
        return this;
    }

    public final TraceSetBuilder setUnits(String units) {
        data.units = units;
        return this;
    }

    /**
     * The bounds are written into the existing AxisRange object instead of replacing it.
     */
    public final TraceSetBuilder setRange(double min, double max) {
        data.axisRange.set(min, max);
        return this;
    }

    /**
     * Created with the builder, so every call mutates this one instance and adds to what earlier
     * calls built.
     */
    final TraceSetData data = new TraceSetData();

}
