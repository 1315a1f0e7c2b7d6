package us.galbevio.gui.lib;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.ToggleGroup;

/**
 * A toggle group's selection as the index of its selected toggle, for storing it in settings.
 */
public final class ToggleBindings {

    /**
     * Index of the selected toggle in the group (-1 for none); setting it selects that toggle, an
     * index outside the group deselects all.
     */
    public static IntegerProperty selectedToggleProperty(ToggleGroup group) {
        IntegerProperty index = new SimpleIntegerProperty(group.getToggles().indexOf(group.getSelectedToggle()));
        group.selectedToggleProperty().addListener((o, previous, toggle) -> index.set(group.getToggles().indexOf(toggle)));
        index.addListener((o, previous, value) -> {
            int i = value.intValue();
            group.selectToggle(i >= 0 && i < group.getToggles().size() ? group.getToggles().get(i) : null);
        });
        return index;
    }

    /**
     * Selects the first toggle if none is, and keeps one selected from then on.
     */
    public static void ensureSelection(ToggleGroup group) {
        if (group.getSelectedToggle() == null && !group.getToggles().isEmpty()) {
            group.selectToggle(group.getToggles().get(0));
        }
        FxUtils.keepToggleSelected(group);
    }

    private ToggleBindings() {
    }

}
