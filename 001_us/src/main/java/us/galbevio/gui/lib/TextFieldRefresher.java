/*
 * Re-runs a text field's validators when another observable changes, by briefly writing a
 * different text and then restoring the original.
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
    public final void changed(ObservableValue<?> observable, Object oldValue, Object newValue) {
        // briefly change the text and restore it so that validators get re-run
        StringProperty textProperty = textField.textProperty();
        // A bound text property cannot be written, so this listener requires an unbound field.
        if (textProperty.isBound()) {
            throw new AssertionError("Property must be unbound");
        }

        String currentValue = textProperty.getValue();
        try {
            // The temporary value must differ from the current one so that a change fires: null
            // becomes "", "" becomes null, "tmp" becomes "tmp2", and anything else becomes "tmp".
            if (currentValue == null) {
                textProperty.setValue("");
            } else if (currentValue.isEmpty()) {
                textProperty.setValue(null);
            } else {
                textProperty.setValue(currentValue.equals("tmp") ? "tmp2" : "tmp");
            }
        } finally {
            // preserve old value
            textProperty.setValue(currentValue);
        }
    }

    private TextField textField;
}
