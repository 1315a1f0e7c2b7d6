/*
 * Makes a text field's text property fire a change while leaving the text as it was. It sets a
 * different value briefly and then restores the previous one, so validators on the text rerun.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

final class TextFieldRefreshListener implements ChangeListener<Object> {

    private TextField textField;

    TextFieldRefreshListener(final TextField textField) {
        this.textField = textField;
    }

    @Override
    public final void changed(final ObservableValue<?> observable, final Object oldValue, final Object newValue) {
        final StringProperty property = textField.textProperty();
        // Setting a bound property throws, so this trick needs an unbound text property.
        if (property.isBound())
            throw new AssertionError("Property must be unbound");
        String prev = property.getValue();
        try {
            // The temporary value must differ from prev for a change to fire. Null becomes empty,
            // empty becomes null, "tmp" becomes "tmp2", and anything else becomes "tmp".
            if (prev == null)
                property.setValue("");
            else if (prev.isEmpty())
                property.setValue(null);
            else
                property.setValue(!prev.equals("tmp") ? "tmp" : "tmp2");
        } finally {
            // Restoring in finally puts the user's text back even if a listener throws during the
            // temporary set.
            property.setValue(prev);
        }
    }
}
