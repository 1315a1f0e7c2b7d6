package us.galbevio.gui.lib;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.collections.transformation.FilteredList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public class ModuleTreeProvider {

    // Injected
    @Inject
    ModuleLookupService lookupService;

    // Module tree
    final TreeItem<Module> moduleTree = new TreeItem<>();

    // List that enables filtering
    FilteredList<Module> filteredList;

    /**
     * The children are rebuilt from scratch, so expansion and selection state tied to the old
     * TreeItems is lost.
     */
    public void update(List<Module> modules) {
        // each update, we regenerate the complete tree items
        final List<TreeItem<Module>> newTree = modules.stream()
                .map(TreeItem::new)
                .collect(Collectors.toList());
        moduleTree.getChildren().setAll(newTree);
    }

    /**
     * Sets the filter used for the list of modules in the tree.
     *
     * @param newPredicate predicate with the new predicate
     */
    public void setPredicate(Predicate<Module> newPredicate) {
        // Throws if called before postConstruct has created filteredList.
        Helpers.requireNonNull(filteredList).setPredicate(Helpers.requireNonNull(newPredicate));
    }

    @PostConstruct
    public void postConstruct() {
        // The filter starts out rejecting everything, so the tree stays empty until setPredicate
        // is called.
        filteredList = lookupService.getModuleList().filtered(ref -> false);
        filteredList.addListener(new ModuleTreeUpdateListener(this));
    }

    public TreeItem<Module> getModuleTree() {
        return moduleTree;
    }

}
