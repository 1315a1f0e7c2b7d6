/*
 * Plots measured position against its command and the command-minus-measured error for each
 * module, on fixed charts of ±π/2 rad and 0 to 0.05 rad.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

final class PositionView extends ErrorTrackingView {

    protected PositionView(PanelManager ctx, List<Module> modules) {
        super(ctx, modules, "Position");
    }

    @Override
    protected final void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb) {
        // Only the latest feedback is plotted. Example: command 0.50 and measured 0.48 give an
        // error of 0.02 rad.
        positionTraces.get(idx).append(sampleTime, latestFb.position);
        commandTraces.get(idx).append(sampleTime, latestFb.positionCmd);
        errorTraces.get(idx).append(sampleTime, applyAbs(latestFb.positionCmd - latestFb.position));
    }

    @Override
    protected final XYChart createValueChart() {
        return ChartFactory.createChartWithRange(-Math.PI / 2, Math.PI / 2, "rad");
    }

    @Override
    protected final XYChart createErrorChart() {
        return ChartFactory.createChartWithRange(0, 0.05, "rad");
    }

}
