/*
 * Tree entry for a chart with category, name and chart; toString shows the name, and a null
 * category marks a category node.
 */
package us.galbevio.gui.views.logviewer.state;

import de.gsi.chart.Chart;

public abstract class NamedChart {
    public abstract String getCategory();
    public abstract String getName();
    public abstract Chart getChart();

    public boolean isCategory() {
        return getCategory() == null;
    }

    @Override
    public String toString() {
        return getName();
    }
}
