package us.galbevio.gui.lib;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;

final class DataSetVisibleProperty extends SimpleBooleanProperty {

    private TraceDataSet<?> owner;

    /**
     * Visibility property that forwards each change to the owner's base setVisible.
     *
     * @param owner data set whose visibility is tracked
     */
    DataSetVisibleProperty(TraceDataSet<?> owner) {
        // Traces start visible.
        super(true);
        this.owner = owner;

        // Each change reaches the base class setVisible; setting the same value again fires no
        // change and so is not forwarded.
        addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> this.owner.superSetVisible(newValue));
    }

}
