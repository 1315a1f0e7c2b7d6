/*
 * Gives each trace kind its own chart and puts every module's version of that trace there, colored
 * per module and named after the module.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.List;

import javafx.scene.paint.Color;

final class PerTraceChartWindow extends MultiChartWindow {

    public PerTraceChartWindow(ChartWindowManager state, List<Module> modules, List<ChartSeries> traces, String title) {
        // Makes one chart per trace of the first module; every module needs at least that many
        // traces.
        super(state, modules, traces, title, traces.get(0).getTraces().size());

        final ColorCycle colorCycle = new ColorCycle();
        for (int m = 0; m < modules.size(); m++) {
            Color color = colorCycle.nextColor();
            String name = modules.get(m).getInfo().getName();
            for (int i = 0; i < charts.size(); i++) {
                MarkerDataSet d = traces.get(m).getTraces().get(i);
                XYChart chart = charts.get(i);
                // The axis takes the trace name before the next lines overwrite it with the module
                // name.
                chart.getYAxis().setName(d.getName());
                d.setColor(color);
                d.setName(name);
                chart.getDatasets().add(d);
            }
        }

        // Datasets are added in module order in every chart, so hiding a module in the bottom
        // legend hides it in all charts.
        bindVisibility();
        ChartFactory.setAllGridLinesVisible(charts, state.isGridLinesVisible());
    }

}
