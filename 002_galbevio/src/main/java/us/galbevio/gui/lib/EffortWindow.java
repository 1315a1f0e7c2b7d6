/*
 * Tracking window for torque: each synced feedback adds measured and commanded effort to the
 * tracking chart and their difference to the error chart, both in Nm.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class EffortWindow extends TrackingWindow {

    protected EffortWindow(ChartWindowManager state, List<Module> modules) {
        super(state, modules, "Effort");
    }

    @Override
    protected final void updateChart(int i, double x, FlatFeedback fb, FlatFeedback fbCmd) {
        feedbackTraces.get(i).append(x, fbCmd.effort);
        commandTraces.get(i).append(x, fbCmd.effortCmd);
        // The error is command minus measured, so commanding 2.0 Nm while measuring 1.5 plots 0.5,
        // or its magnitude when absolute error is on.
        errorTraces.get(i).append(x, maybeAbs(fbCmd.effortCmd - fbCmd.effort));
    }

    @Override
    protected final XYChart createTrackingChart() {
        return ChartFactory.createChartWithRange(-5, 5, "Nm");
    }

    @Override
    protected final XYChart createErrorChart() {
        // The error chart opens on 0 to 0.05 Nm, independent of the tracking range.
        return ChartFactory.createChartWithRange(0, 0.05, "Nm");
    }
}
