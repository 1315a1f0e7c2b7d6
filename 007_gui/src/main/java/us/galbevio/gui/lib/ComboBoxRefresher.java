/*
 * Makes a combo box fire its value-change events again when another observable changes, by
 * clearing the value and then setting it back.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;

final class ComboBoxRefresher implements ChangeListener<Object> {
    ComboBoxRefresher(ComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public final void changed(ObservableValue<?> observable, Object oldValue, Object newValue) {
        Object currentSelectedValue = this.comboBox.getValue();
        // Setting the same value again fires no change, so passing through null forces two changes
        // that listeners on the value will see.
        this.comboBox.setValue(null);
        this.comboBox.setValue(currentSelectedValue);
    }

    private ComboBox comboBox;
}
