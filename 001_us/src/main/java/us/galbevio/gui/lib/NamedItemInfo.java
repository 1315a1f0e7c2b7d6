/*
 * Tree entry for a category row: the given name is exposed through familyProperty, while
 * nameProperty always returns an empty string and kindProperty always returns NodeType.Category.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;

/**
 * A simple container for a list name
 */
final public class NamedItemInfo implements TreeEntry {

    private final ReadOnlyStringProperty nameProperty;

    /**
     * These two properties are static, so every instance returns the same property objects.
     */
    private static final ReadOnlyStringProperty EMPTY_NAME = new SimpleStringProperty("");
    private static final ReadOnlyObjectProperty<NodeType> DEFAULT_TYPE = new SimpleObjectProperty<>(NodeType.Category);

    /**
     * The name is wrapped as given; a null name gives a property that holds null.
     */
    public NamedItemInfo(String name) {
        this.nameProperty = new SimpleStringProperty(name);
    }

    @Override
    public final ObservableStringValue nameProperty() {
        return EMPTY_NAME;
    }

    @Override
    public final ObservableStringValue familyProperty() {
        return nameProperty;
    }

    @Override
    public final ObservableValue<NodeType> kindProperty() {
        return DEFAULT_TYPE;
    }

}
