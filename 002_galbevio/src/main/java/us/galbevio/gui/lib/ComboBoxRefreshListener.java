/*
 * Forces a combo box to fire its value change again whenever the observed value changes, by
 * setting the value to null and back. Validators watching the combo then rerun even though the
 * selection itself is unchanged.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;

final class ComboBoxRefreshListener implements ChangeListener {

    private ComboBox comboBox;

    ComboBoxRefreshListener(final ComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public final void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        Object value = comboBox.getValue();
        comboBox.setValue(null);
        comboBox.setValue(value);
    }
}
