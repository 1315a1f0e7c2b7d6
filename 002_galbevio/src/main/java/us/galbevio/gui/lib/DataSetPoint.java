/*
 * Holds one sample picked from a data set: its source, its index there, and its x and y values.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet;

public final class DataSetPoint {

    final double xValue;
    final double yValue;
    /**
     * Not set by the constructor, so it stays 0.0 until assigned elsewhere in the package.
     */
    double channel;
    final DataSet dataSet;
    final int index;

    public DataSetPoint(DataSet dataSet, int index, double xValue, double yValue) {
        this.dataSet = dataSet;
        this.index = index;
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final String toString() {
        // Reads the name from the data set, so a point built with a null data set throws
        // NullPointerException here.
        return "DataSet= '" + this.dataSet.getName() + "' index=" + index;
    }

}
