/*
 * Copies the non-null values of every item in a source list into the owner's selectedDevices,
 * rereading the whole list on each change. The items already hold DeviceHandle, so no type filter
 * is needed.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

final class TreeItemSourceListener implements ListChangeListener<TreeItem<DeviceHandle>> {

    TreeItemSourceListener(DeviceSelection owner, ObservableList<TreeItem<DeviceHandle>> source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onChanged(Change<? extends TreeItem<DeviceHandle>> c) {
        final List<DeviceHandle> selectedModules = source.stream()
                .filter(Objects::nonNull)
                .map(TreeItem::getValue)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // setAll fires SelectionChangeListener, which updates the flags and the focus.
        owner.selectedDevices.setAll(selectedModules);
    }

    private final DeviceSelection owner;
    private final ObservableList<TreeItem<DeviceHandle>> source;

}
