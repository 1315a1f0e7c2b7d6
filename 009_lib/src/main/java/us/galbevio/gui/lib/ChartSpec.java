/*
 * Holds one chart's range, unit label and styled traces, and feeds them: traces and computers are
 * parallel lists, and the function at index i yields the value appended to trace i.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class ChartSpec implements ChartSource {

    AxisRange range = new AxisRange(0, 0, 1, 1, 0.1);
    String units = "";
    final List<BufferedDataSet> traces = new ArrayList<>(8);
    final List<ValueFunction> computers = new ArrayList<>(8);

    @Override
    public final List<BufferedDataSet> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return units;
    }

    @Override
    public final AxisRange getRange() {
        return range;
    }

    @Override
    public final void update(double timeStamp, FlatFeedback prevFeedback, FlatFeedback feedback) {
        // The loop runs over traces.size(), so every trace needs a function at the same index;
        // each update adds exactly one point per trace at timeStamp.
        final int n = traces.size();
        for (int i = 0; i < n; i++) {
            double v = computers.get(i).computeValue(prevFeedback, feedback);
            traces.get(i).append(timeStamp, v);
        }
    }

}
