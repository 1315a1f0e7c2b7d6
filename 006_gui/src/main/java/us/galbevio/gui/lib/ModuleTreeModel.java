/*
 * Presents a filtered view of the discovered devices as a flat list of tree items. postConstruct
 * creates the filtered list, which matches nothing at first, and attaches a listener that rebuilds
 * moduleTree on each change. setPredicate chooses which devices appear and must be called after
 * postConstruct.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.collections.transformation.FilteredList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import lombok.Getter;

public class ModuleTreeModel {

    public void update(List<DeviceHandle> newDeviceList) {
        final List<TreeItem<DeviceHandle>> items = newDeviceList
                .stream()
                .map(TreeItem::new)
                .collect(Collectors.toList());
        // Every child is replaced with a new TreeItem object on each change.
        moduleTree.getChildren().setAll(items);
    }

    public void setPredicate(Predicate<DeviceHandle> predicate) {
        Checks.notNull(filteredList).setPredicate(Checks.notNull(predicate));
    }

    @PostConstruct
    public void postConstruct() {
        // default to an empty list
        filteredList = lookupService.getDeviceList().filtered(m -> false);
        filteredList.addListener(new ModuleTreeListener(this));
    }

    @Getter
    final TreeItem<DeviceHandle> moduleTree = new TreeItem<>();

    @Inject
    LookupService lookupService;
    FilteredList<DeviceHandle> filteredList;

}
