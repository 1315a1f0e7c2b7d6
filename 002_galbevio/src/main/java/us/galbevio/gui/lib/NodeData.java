/*
 * Text, secondary text and node type that a tree entry exposes as observables. The plain getters
 * read the current text values.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;

public interface NodeData {

    default String getText() {
        return textProperty().get();
    }

    default String getSecondaryText() {
        return secondaryTextProperty().get();
    }

    ObservableStringValue textProperty();

    ObservableStringValue secondaryTextProperty();

    ObservableValue<NodeType> typeProperty();

}
