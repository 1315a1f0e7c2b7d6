/*
 * Fluent builder that fills a fresh ChartSpec: each add call styles a new named dataset and
 * records its value function, and callers read the finished spec from the data field after
 * chaining.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.paint.Color;

public final class ChartSpecBuilder {

    public final ChartSpecBuilder addSolidTrace(ReadOnlyObjectProperty<Color> color,
                                                String name,
                                                ValueFunction value) {
        return addTrace(LineStyle.SOLID_LINE, color, name, value);
    }

    public final ChartSpecBuilder addDashedTrace(ReadOnlyObjectProperty<Color> color,
                                                 String name,
                                                 ValueFunction value) {
        return addTrace(LineStyle.DASHED_LINE, color, name, value);
    }

    public final ChartSpecBuilder addPointTrace(ReadOnlyObjectProperty<Color> color,
                                                String name,
                                                ValueFunction value) {
        return addTrace(LineStyle.INDIVIDUAL_POINTS, color, name, value);
    }

    /**
     * The trace and its function are added together so both lists in the spec stay the same length
     * and index-aligned, which ChartSpec.update relies on.
     */
    private ChartSpecBuilder addTrace(LineStyle style,
                                      ReadOnlyObjectProperty<Color> color,
                                      String name,
                                      ValueFunction value) {
        // Assign styled dataset
        BufferedDataSet trace = BufferedDataSet.create(name);
        trace.styled(style, color);

        // Add trace and its value function
        data.traces.add(trace);
        data.computers.add(value);

        // Chaining
        return this;
    }

    public final ChartSpecBuilder setUnits(String units) {
        data.units = units;
        return this;
    }

    public final ChartSpecBuilder setRange(double min, double max) {
        // Changes the spec's existing AxisRange in place rather than replacing the object.
        data.range.set(min, max);
        return this;
    }

    /**
     * Each builder owns one spec, so further builder calls after reading data keep changing that
     * same spec.
     */
    final ChartSpec data = new ChartSpec();

    ChartSpecBuilder() {
    }

}
