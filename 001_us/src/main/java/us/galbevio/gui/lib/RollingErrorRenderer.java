/*
 * Renderer bound to one RollingDataSet that it creates and registers; addPoint appends to that
 * set, and applyStyle sets the set's style string and the renderer's flags from the same line
 * style and color.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.renderer.spi.ErrorDataSetRenderer;

/**
 * ErrorDataSetRenderer with efficient point adding
 *
 */
public final class RollingErrorRenderer extends ErrorDataSetRenderer {

    public final RollingDataSet dataSet;

    public RollingErrorRenderer(final String name) {
        super();

        // Buffer holds 6000 samples
        dataSet = new RollingDataSet(name, 500 * 12);
        // Automatic notification is off; addSample fires its own event after each sample.
        dataSet.autoNotification().set(false);
        getDatasets().add(dataSet);

        setParallelImplementation(true);
        setPointReduction(false);
        setAllowNaNs(true);

        // Dataset is linearly ordered
        setAssumeSortedData(true);
    }

    public void addPoint(final double x, final double y) {
        dataSet.addSample(x, y);
    }

    public void applyStyle(final LineStyle style, final String color) {
        dataSet.setStyle(ChartUtils.buildStyleString(style, color));
        ChartUtils.applyRendererStyle(this, style);
    }

}
