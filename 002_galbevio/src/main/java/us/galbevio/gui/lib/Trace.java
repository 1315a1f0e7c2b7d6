package us.galbevio.gui.lib;

/**
 * A trace's display settings (TraceDisplay) under the name the chart factory and the log charts
 * use; its setters return the trace for chaining.
 */
public interface Trace extends TraceDisplay {

    @Override
    Trace setName(String name);

    default Trace setLineStyle(LineStyle style) {
        traceTypeProperty().set(style);
        return this;
    }

    @Override
    default Trace setColor(javafx.scene.paint.Color color) {
        colorProperty().set(color);
        return this;
    }

}
