/*
 * Plots measured effort against its command and the command-minus-measured error for each module,
 * on fixed charts of ±5 Nm and 0 to 0.05 Nm.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class EffortView extends ErrorTrackingView {

    protected EffortView(PanelManager ctx, List<Module> modules) {
        super(ctx, modules, "Effort");
    }

    @Override
    protected final void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb) {
        // Only the latest feedback is plotted, and positionTraces holds the measured effort here.
        // Example: command 1.00 and measured 0.98 give an error of 0.02.
        positionTraces.get(idx).append(sampleTime, latestFb.effort);
        commandTraces.get(idx).append(sampleTime, latestFb.effortCmd);
        errorTraces.get(idx).append(sampleTime, applyAbs(latestFb.effortCmd - latestFb.effort));
    }

    @Override
    protected final XYChart createValueChart() {
        return ChartFactory.createChartWithRange(-5, 5, "Nm");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "Nm");
    }

}
