/*
 * Boolean property, true at first, that on each change of value makes its TraceDataSet recompute
 * limits, cleared while hidden, and fire an invalidation so the plot redraws.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

final class VisibilityProperty extends SimpleBooleanProperty {

    @SuppressWarnings("rawtypes")
    VisibilityProperty(TraceDataSet dataSet) {
        super(true);
        this.dataSet = dataSet;
        addListener((observable, oldValue, newValue) -> {
            dataSet.recomputeLimitsInternal();
            dataSet.fireInvalidated();
        });
    }

    @SuppressWarnings("rawtypes")
    private TraceDataSet dataSet;

}
