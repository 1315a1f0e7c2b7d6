/*
 * Turns a parsed XmlChart into a live TraceSet: each XmlTrace becomes one styled renderer plus one
 * value function, and each update feeds every function's result to its renderer at the given time.
 * supplierFor defers construction, so every call yields fresh renderers.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Instance of a TraceSet generated from an XmlChart
 */
public final class ConfiguredTraceSet implements TraceSet {

    private XmlChart config;
    private List<RollingErrorRenderer> traces;
    private List<ValueComputer> valueFunctions;

    public static Supplier<TraceSet> supplierFor(final XmlChart config) {
        return () -> new ConfiguredTraceSet(config);
    }

    private ConfiguredTraceSet(final XmlChart config) {
        this.config = Check.checkNotNull(config);

        // Both lists are filled in the same loop, so index i of one always pairs with index i of
        // the other.
        this.traces = new ArrayList<>(config.getTraces().size());
        this.valueFunctions = new ArrayList<>(config.getTraces().size());
        for (XmlTrace trace : config.getTraces()) {
            String label = trace.getLabel();
            // Units are appended in brackets, e.g. label Speed with units rad/s gives "Speed
            // [rad/s]", which is why getUnits returns an empty string.
            if (!Strings.isNullOrEmpty(trace.getUnits())) {
                label = label + " [" + trace.getUnits() + "]";
            }

            RollingErrorRenderer renderer = new RollingErrorRenderer(label);
            renderer.applyStyle(trace.getStyle(), ChartUtils.colorToHex(trace.getColor()));
            traces.add(renderer);

            valueFunctions.add(trace.getValue());

        }
    }

    @Override
    public final List<RollingErrorRenderer> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return ""; // included in trace label
    }

    @Override
    public final AxisRange getAxisRange() {
        // A new range is built on each call from the configured min and max.
        return new AxisRange(config.getMinRange(), config.getMaxRange(), 1, 1, 0.1);
    }

    @Override
    public final void update(double time, FlatFeedback prev, FlatFeedback cur) {
        for (int i = 0; i < traces.size(); i++) {
            final double value = valueFunctions.get(i).computeValue(prev, cur);
            traces.get(i).addPoint(time, value);
        }
    }

}
