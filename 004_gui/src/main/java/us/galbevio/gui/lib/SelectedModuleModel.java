/*
 * Mirrors the tree view's selected item through a bound property and unwraps it into an optional
 * Module. After bind, the property follows the given one and cannot be set directly.
 */
package us.galbevio.gui.lib;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TreeItem;

public final class SelectedModuleModel {

    final ObjectProperty<TreeItem<Module>> selectedModule = new SimpleObjectProperty<>(null);

    /**
     * Shared placeholder module built from zero ids, a wildcard address and empty info.
     */
    public static final Module EMPTY_MODULE = new Module(DeviceIds.ZERO, WireAddresses.WILDCARD, new SimpleInfo());

    public final void bind(ReadOnlyObjectProperty<TreeItem<Module>> selectedModule) {
        this.selectedModule.bind(selectedModule);
    }

    public final Optional<Module> getSelectedModule() {
        // Empty when nothing is selected; a selected item whose value is null also gives empty,
        // because Optional.map drops null results.
        return Optional.ofNullable(selectedModule.get()).map(TreeItem::getValue);
    }

    public final ReadOnlyObjectProperty<TreeItem<Module>> selectedModuleProperty() {
        return selectedModule;
    }


}
