/*
 * A boolean property, initially true, that recomputes its DifferenceDataSet's limits and fires an
 * invalidation whenever its value actually changes; setting the same value again triggers nothing.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;

final class RecomputeOnChangeProperty extends SimpleBooleanProperty {
    private DifferenceDataSet owner;

    RecomputeOnChangeProperty(DifferenceDataSet dataSet) {
        super(true);
        this.owner = dataSet;
        this.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            this.owner.recomputeLimitsInternal();
            this.owner.fireInvalidated();
        });
    }
}
