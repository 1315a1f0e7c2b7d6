package us.galbevio.gui.lib;

import de.gsi.chart.renderer.spi.ErrorDataSetRenderer;

/**
 * The renderer of the log viewer's charts; its setters return it for chaining.
 */
public class ChartRenderer extends ErrorDataSetRenderer {

    @Override
    public ChartRenderer setShowInLegend(final boolean show) {
        super.setShowInLegend(show);
        return this;
    }

}
