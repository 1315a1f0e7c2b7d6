package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class PositionWindow extends TrackingWindow {

    protected PositionWindow(AppState state, List<ModuleHandle> modules) {
        super(state, modules, "Position");
    }

    @Override
    protected final void updateChart(int i, double x, FlatFeedback fb, FlatFeedback fbCmd) {
        feedbackTraces.get(i).setRange(x, fbCmd.position);
        commandTraces.get(i).setRange(x, fbCmd.positionCmd);
        errorTraces.get(i).setRange(x, maybeAbs(fbCmd.positionCmd - fbCmd.position));
    }

    @Override
    protected final XYChart createTrackingChart() {
        return ChartFactory.createChartWithRange(-Math.PI / 2, Math.PI / 2, "rad");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "rad");
    }
}
