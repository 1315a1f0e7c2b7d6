/*
 * Holds a tree root whose children are rebuilt from a module list, plus a filtered view of the
 * lookup service's modules that is created after injection. The filtered list starts with a
 * predicate that rejects every module, so nothing passes until setPredicate is called, and changes
 * to it go to a FilterUpdateListener built with this model.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.collections.transformation.FilteredList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import static us.galbevio.gui.lib.Utils.checkNotNull;

public final class ModuleTreeModel {

    @Inject
    ModuleLookupService lookupService;

    final TreeItem<ConnectedModule> moduleTree = new TreeItem<>();
    FilteredList<ConnectedModule> filteredList;

    public final void update(List<ConnectedModule> moduleList) {
        List<TreeItem<ConnectedModule>> modules = moduleList.stream().map(TreeItem::new).collect(Collectors.toList());
        // setAll replaces every child with new TreeItems, so state held on the old items is not
        // carried over.
        moduleTree.getChildren().setAll(modules);
    }

    public final void setPredicate(Predicate<ConnectedModule> predicate) {
        // Fails if it is called before postConstruct has created the filtered list.
        checkNotNull(filteredList).setPredicate(checkNotNull(predicate));
    }

    @PostConstruct
    public final void postConstruct() {
        filteredList = lookupService.getModuleList().filtered((module) -> false);
        filteredList.addListener(new FilterUpdateListener(this));
    }

    public final TreeItem<ConnectedModule> getModuleTree() {
        return moduleTree;
    }

}
