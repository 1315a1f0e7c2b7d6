/*
 * Plots measured velocity against its command and the command-minus-measured error for each
 * module, on fixed charts of ±5 rad/s and 0 to 0.05 rad/s.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class VelocityView extends ErrorTrackingView {

    protected VelocityView(PanelManager ctx, List<Module> modules) {
        super(ctx, modules, "Velocity");
    }

    @Override
    protected final void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb) {
        // Only the latest feedback is plotted. Example: command 2.0 and measured 2.1 give -0.1, or
        // 0.1 with absolute errors enabled.
        positionTraces.get(idx).append(sampleTime, latestFb.velocity);
        commandTraces.get(idx).append(sampleTime, latestFb.velocityCmd);
        errorTraces.get(idx).append(sampleTime, applyAbs(latestFb.velocityCmd - latestFb.velocity));
    }

    @Override
    protected final XYChart createValueChart() {
        return ChartFactory.createChartWithRange(-5, 5, "rad/s");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "rad/s");
    }

}
