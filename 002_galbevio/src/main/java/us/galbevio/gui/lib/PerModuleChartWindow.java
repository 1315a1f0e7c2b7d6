/*
 * Gives each module its own chart holding all of that module's traces, titled with the module name
 * when there is more than one module.
 */
package us.galbevio.gui.lib;

import java.util.List;

final class PerModuleChartWindow extends MultiChartWindow {

    PerModuleChartWindow(ChartWindowManager state, List<Module> modules, List<ChartSeries> traces, String title) {
        super(state, modules, traces, title, modules.size());

        for (int i = 0; i < modules.size(); i++) {
            charts.get(i).getDatasets().addAll(traces.get(i).getTraces());
            charts.get(i).setLegendVisible(i == (modules.size() - 1));
            if (modules.size() > 1) {
                charts.get(i).setTitle(modules.get(i).getInfo().getName());
            }
        }

        // Runs after the datasets are added, so hiding a trace in the bottom legend hides the
        // trace at the same index in every module's chart.
        bindVisibility();
        ChartFactory.setAllGridLinesVisible(charts, state.isGridLinesVisible());

    }

}
