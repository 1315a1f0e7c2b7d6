/*
 * Gives each module its own chart holding all of that module's traces, titled by module name when
 * there is more than one module.
 */
package us.galbevio.gui.lib;

import java.util.List;

final class PerModuleChartView extends MultiChartView {

    PerModuleChartView(PanelManager ctx, List<Module> modules, List<ChartSeries> traces, String title) {
        super(ctx, modules, traces, title, modules.size());

        // Add trace sources
        for (int i = 0; i < modules.size(); i++) {
            // Visibility linking pairs traces by position, so every module's series must list its
            // traces in the same order.
            charts.get(i).getDatasets().addAll(traces.get(i).getTraces());
            charts.get(i).setLegendVisible(i == modules.size() - 1);
            if (modules.size() > 1) {
                charts.get(i).setTitle(modules.get(i).getInfo().getName());
            }
        }

        // Link trace visibility
        linkVisibility();

        // Link charts
        ChartFactory.setAllGridLinesVisible(charts, ctx.isPanelOptionEnabled());

    }

}
