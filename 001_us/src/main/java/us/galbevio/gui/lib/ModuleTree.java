/*
 * Mirrors a filtered view of the lookup service's module list as a flat tree. postConstruct
 * creates the filtered list and a listener that rebuilds the root's children on each change.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.requireNonNull;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

/**
 * Keeps an observable tree that mirrors the filtered module list.
 */
public final class ModuleTree {

    final TreeItem<Module> moduleTree = new TreeItem<>();

    @Inject
    LookupService lookupService;
    FilteredList<Module> filteredList;

    public final void update(List<Module> nodes) {
        // Wrap each module in its own tree item
        final List<TreeItem<Module>> treeItems = nodes.stream()
                .map(TreeItem::new)
                .collect(Collectors.toList());
        // Each call replaces all children with new tree items rather than reusing earlier ones.
        moduleTree.getChildren().setAll(treeItems);
    }

    public final void setPredicate(Predicate<Module> filter) {
        // Usable only after postConstruct has created filteredList. Until a predicate is set, the
        // initial filter rejects every module, so the tree stays empty.
        requireNonNull(filteredList).setPredicate(requireNonNull(filter));
    }

    @PostConstruct
    public final void postConstruct() {
        final ObservableList<Module> readOnlyList = lookupService.getModuleList();
        filteredList = readOnlyList.filtered(l -> false);
        filteredList.addListener(new ModuleTreeListener(this));
    }

    public final TreeItem<Module> getModuleTree() {
        return moduleTree;
    }

}
