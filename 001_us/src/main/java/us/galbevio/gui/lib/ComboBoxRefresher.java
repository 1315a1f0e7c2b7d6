/*
 * Makes a combo box fire its value change again when some other observable changes. Setting the
 * same value again would not notify listeners, so the value is cleared to null and then restored.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;

final class ComboBoxRefresher<T> implements ChangeListener<T> {

    ComboBoxRefresher(ComboBox<T> comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public final void changed(ObservableValue<? extends T> observableValue, T oldValue, T newValue) {
        T comboValue = comboBox.getValue();
        comboBox.setValue(null);
        comboBox.setValue(comboValue);
    }

    private ComboBox<T> comboBox;
}
