/*
 * Tracking window for joint angle: measured and commanded position go to the tracking chart and
 * their difference to the error chart, in radians.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class PositionWindow extends TrackingWindow {

    protected PositionWindow(ChartWindowManager state, List<Module> modules) {
        super(state, modules, "Position");
    }

    @Override
    protected final void updateChart(int i, double x, FlatFeedback fb, FlatFeedback fbCmd) {
        feedbackTraces.get(i).append(x, fbCmd.position);
        commandTraces.get(i).append(x, fbCmd.positionCmd);
        // A command of 1.0 rad with a measured 0.98 gives an error of 0.02.
        errorTraces.get(i).append(x, maybeAbs(fbCmd.positionCmd - fbCmd.position));
    }

    @Override
    protected final XYChart createTrackingChart() {
        // Opens on plus and minus a quarter turn, about ±1.57 rad.
        return ChartFactory.createChartWithRange(-Math.PI / 2, Math.PI / 2, "rad");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "rad");
    }
}
