/*
 * Tracking window for joint speed: measured and commanded velocity go to the tracking chart and
 * their difference to the error chart, in rad/s.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class VelocityWindow extends TrackingWindow {

    protected VelocityWindow(ChartWindowManager state, List<Module> modules) {
        super(state, modules, "Velocity");
    }

    @Override
    protected final void updateChart(int i, double x, FlatFeedback fb, FlatFeedback fbCmd) {
        feedbackTraces.get(i).append(x, fbCmd.velocity);
        commandTraces.get(i).append(x, fbCmd.velocityCmd);
        // Commanding 3.0 rad/s while moving at 2.5 plots 0.5, or its magnitude in absolute mode.
        errorTraces.get(i).append(x, maybeAbs(fbCmd.velocityCmd - fbCmd.velocity));
    }

    @Override
    protected final XYChart createTrackingChart() {
        // Opens on ±5 rad/s, the same span EffortWindow uses in Nm.
        return ChartFactory.createChartWithRange(-5, 5, "rad/s");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "rad/s");
    }
}
