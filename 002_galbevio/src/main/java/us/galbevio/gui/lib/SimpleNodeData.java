/*
 * Category node data with fixed text, no secondary text and a type that reports Category.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;

public final class SimpleNodeData implements NodeData {

    public SimpleNodeData(String text) {
        // The text is set once here and exposed only through read-only types.
        textProperty = new SimpleStringProperty(text);
    }

    private final ReadOnlyStringProperty textProperty;
    /**
     * Both static properties are shared by every instance, so all category entries report the same
     * empty secondary text and Category type.
     */
    private static final ReadOnlyStringProperty emptyTextProperty = new SimpleStringProperty("");
    private static final ReadOnlyObjectProperty<NodeType> typeProperty = new SimpleObjectProperty(NodeType.Category);

    @Override
    public final ObservableStringValue secondaryTextProperty() {
        return emptyTextProperty;
    }

    @Override
    public final ObservableStringValue textProperty() {
        return textProperty;
    }

    @Override
    public final ObservableValue typeProperty() {
        return typeProperty;
    }

}
