/*
 * Holds what TraceSetBuilder assembles and plots it: each update computes every value from the
 * previous and current feedback and appends it to the matching renderer at the given time.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class TraceSetData implements TraceSet {

    TraceSetData() {
    }

    /**
     * Starts at 0 to 0 until setRange overwrites the bounds.
     */
    AxisRange axisRange = new AxisRange(0, 0, 1, 1, 0.1);
    String units = "";
    /**
     * traces and computers grow together in addTrace; update indexes computers by the size of
     * traces.
     */
    final List<RollingErrorRenderer> traces = new ArrayList<>(8);
    final List<ValueComputer> computers = new ArrayList<>(8);

    @Override
    public final List<RollingErrorRenderer> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return units;
    }

    @Override
    public final AxisRange getAxisRange() {
        return axisRange;
    }

    @Override
    public final void update(double time, FlatFeedback prev, FlatFeedback cur) {
        final int size = traces.size();
        for (int i = 0; i < size; i++) {
            final double value = computers.get(i).computeValue(prev, cur);
            traces.get(i).addPoint(time, value);
        }
    }

}
