package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class VelocityWindow extends TrackingWindow {

    protected VelocityWindow(AppState state, List<ModuleHandle> modules) {
        super(state, modules, "Velocity");
    }

    @Override
    protected final void updateChart(int i, double x, FlatFeedback fb, FlatFeedback fbCmd) {
        feedbackTraces.get(i).setRange(x, fbCmd.velocity);
        commandTraces.get(i).setRange(x, fbCmd.velocityCmd);
        errorTraces.get(i).setRange(x, maybeAbs(fbCmd.velocityCmd - fbCmd.velocity));
    }

    @Override
    protected final XYChart createTrackingChart() {
        return ChartFactory.createChartWithRange(-5, 5, "rad/s");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "rad/s");
    }
}
