/*
 * Makes a text field fire its text-change events again, as when a reference value changes, by
 * briefly setting a different text and then restoring the old one.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

final class TextFieldRefresher implements ChangeListener<Object> {
    TextFieldRefresher(TextField textField) {
        this.textField = textField;
    }

    @Override
    public final void changed(ObservableValue<?> observable, Object oldObject, Object newObject) {
        StringProperty property = this.textField.textProperty();
        // A bound property cannot be set, so refreshing is refused up front.
        if (property.isBound()) throw new AssertionError("Property must be unbound");
        String oldValue = property.getValue();
        try {
            // Picks a temporary value that always differs from the current one: null becomes "",
            // "" becomes null, "tmp" becomes "tmp2", and anything else becomes "tmp".
            if (oldValue == null) {
                property.setValue("");
            } else if (oldValue.isEmpty()) {
                property.setValue(null);
            } else {
                property.setValue((oldValue.equals("tmp") ? "tmp2" : "tmp"));
            }
        } finally {
            // reset
            property.setValue(oldValue);
        }
    }

    private TextField textField;
}
