package us.galbevio.gui.lib;

import de.gsi.chart.renderer.spi.ErrorDataSetRenderer;
import de.gsi.dataset.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The renderer of the log viewer's charts; its setters return it for chaining.
 */
public class ChartRenderer extends ErrorDataSetRenderer {

    /**
     * The data sets drawn by the last render of a subclass that draws its own.
     */
    protected final List<DataSet> drawnDataSets = new ArrayList<>();

    /**
     * Line dashes of the dashed reference lines, and none for solid lines.
     */
    protected static final double[] DEFAULT_DASHES = {10, 10};
    protected static final double[] NO_DASHES = null;

    @Override
    public ChartRenderer setShowInLegend(final boolean show) {
        super.setShowInLegend(show);
        return this;
    }

}
