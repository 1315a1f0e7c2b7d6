/*
 * A tree node that exposes observable kind, family and name. The getters return the current values
 * of those observables.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;

public interface TreeEntry {

    ObservableValue<NodeType> kindProperty();

    ObservableStringValue familyProperty();

    ObservableStringValue nameProperty();

    default String getFamily() {
        return familyProperty().get();
    }

    default String getName() {
        return nameProperty().get();
    }

}
