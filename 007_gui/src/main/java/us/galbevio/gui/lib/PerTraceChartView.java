/*
 * Gives each trace kind its own chart holding that trace from every module, colored and named per
 * module.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import javafx.scene.paint.Color;

final class PerTraceChartView extends MultiChartView {

    public PerTraceChartView(
            PanelManager ctx,
            List<Module> modules,
            List<ChartSeries> traces,
            String title) {
        // The chart count is the trace count of the first module's series, and every other series
        // needs at least that many traces.
        super(ctx, modules, traces, title, traces.get(0).getTraces().size());

        // Add trace sources
        ColorPalette palette = new ColorPalette();
        for (int i = 0; i < modules.size(); i++) {
            Color color = palette.nextColor();
            String moduleName = modules.get(i).getInfo().getName();
            for (int j = 0; j < charts.size(); j++) {
                MarkerDataSet trace = traces.get(i).getTraces().get(j);
                XYChart chart = charts.get(j);
                // The axis is named from the trace's name before setName overwrites it with the
                // module name. One color marks a module in every chart, and dataset i is module i
                // in each chart.
                chart.getYAxis().setName(trace.getName());
                trace.setColor(color);
                trace.setName(moduleName);
                chart.getDatasets().add(trace);
            }
        }

        // Link trace visibility
        linkVisibility();

        // Link charts
        ChartFactory.setAllGridLinesVisible(charts, ctx.isPanelOptionEnabled());

    }

}
