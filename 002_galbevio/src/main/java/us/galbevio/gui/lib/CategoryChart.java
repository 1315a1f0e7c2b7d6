/*
 * Chart-list entry that only carries a name: its category is null and getChart always throws, so
 * callers must never ask it for a chart.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;

import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * A placeholder for holding category data
 */
public final class CategoryChart extends NamedChart {

    private String categoryName;
    public CategoryChart(final String name) { categoryName = name; }

    @Override public final String getCategory() { return null; }
    @Override public final String getName() { return categoryName; }
    @Override public final Chart getChart() {
        throw new IllegalStateException("categories don't have charts");
    }
}
