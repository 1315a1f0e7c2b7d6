/*
 * Copies the DeviceHandle values of the tree's selected items into the owner's selectedDevices. It
 * rereads the whole source and ignores the change details, so onChanged(null) works for the first
 * sync.
 */
package us.galbevio.gui.lib;

import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

final class SelectedItemsListener implements ListChangeListener<TreeItem<DeviceTreeNode>> {

    SelectedItemsListener(DeviceSelection owner, ObservableList source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onChanged(Change<? extends TreeItem<DeviceTreeNode>> c) {
        final List<DeviceHandle> selectedModules = owner.asModuleList(source);
        owner.selectedDevices.setAll(selectedModules);
    }

    private final DeviceSelection owner;
    private final ObservableList source;

}
