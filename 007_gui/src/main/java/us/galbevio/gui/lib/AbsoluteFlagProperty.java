/*
 * Boolean property, starting at true, whose every change makes the owning difference data set
 * recompute its limits and then notify its listeners.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;

final class AbsoluteFlagProperty extends SimpleBooleanProperty {

    private DifferenceDataSet owner;

    AbsoluteFlagProperty(DifferenceDataSet owner) {
        super(true);
        this.owner = owner;
        this.addListener((observable, oldValue, newValue) -> {
            owner.recomputeLimitsInternal();
            owner.fireInvalidated();
        });
    }

}
