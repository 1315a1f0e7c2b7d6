/*
 * Legend whose items for Trace series toggle the trace's visibility when clicked and carry the
 * disabled pseudo-class while the trace is hidden; items for other series stay as DefaultLegend
 * makes them.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.legend.spi.DefaultLegend;
import de.gsi.chart.renderer.Renderer;
import de.gsi.dataset.DataSet;

final class TraceLegend extends DefaultLegend {

    @SuppressWarnings("NullableProblems")
    @Override
    public final LegendItem getNewLegendItem(Renderer renderer, DataSet series, int seriesIndex) {
        final LegendItem legendItem = super.getNewLegendItem(renderer, series, seriesIndex);

        if (series instanceof Trace) {
            final Trace trace = (Trace) series;

            legendItem.setOnMouseClicked((event) -> {
                trace.setVisible(!trace.isVisible());
            });

            // Sets the current state once, because the listener below reacts only to later
            // changes.
            legendItem.pseudoClassStateChanged(ChartUtils.disabledPseudoClass, !trace.isVisible());
            trace.visibleProperty().addListener((observable, oldValue, newValue) -> {
                legendItem.pseudoClassStateChanged(ChartUtils.disabledPseudoClass, !newValue);
            });
        }

        return legendItem;
    }

}
