package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.stream.IntStream;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

/**
 * Keeps the device tree in step with the lookup service's module list, grouped by family.
 */
public final class ModuleTreeController {

    @Inject
    LookupService lookupService;

    @Inject
    ModuleSelection selectorService;

    @PostConstruct
    public final void postConstruct() {
        lookupList = lookupService.getModuleList();
        rootItem.setExpanded(true);

        // Listen to list changes
        lookupList.addListener(new ModuleListListener3(this));
    }

    public TreeView<TreeEntry> deviceTreeView;
    public final TreeItem<TreeEntry> rootItem = new TreeItem<>();

    /**
     * Rebuilds the whole tree from lookupList, keeping collapsed families collapsed and keeping
     * the selection and focus.
     */
    final void rebuildTree() {

        // Remember collapsed state of the top-level family categories
        HashMap<String, TreeItem<TreeEntry>> familyCategoryState = new HashMap<>();
        for (TreeItem<TreeEntry> item : rootItem.getChildren()) {
            // Only collapsed families are remembered, so new families and formerly expanded ones
            // start expanded.
            if (!item.isExpanded())
                familyCategoryState.put(item.getValue().getFamily(), item);
        }

        // Backup selection (by identity)
        IdentityHashMap<Module, Boolean> selectedModules = new IdentityHashMap<>(selectorService.getSelectedModules().size());
        Module oldFocused = selectorService.getFocusedModule();
        // Identity matters here: modules are matched by reference, not by equals.
        for (Module module : selectorService.getSelectedModules()) {
            selectedModules.putIfAbsent(module, true);
        }

        // Create new tree structure: top-level are item families, children belong to those families
        HashMap<String, TreeItem<TreeEntry>> familyItems = new HashMap<>(lookupList.size());

        // A null family is grouped under the empty-string category.
        for (Module module : lookupList) {

            // get family category (create if necessary)
            TreeItem<TreeEntry> itemCategory = familyItems.computeIfAbsent(
                    module.getInfo().getFamily() == null ? "" : module.getInfo().getFamily(),
                    family -> {
                        TreeItem<TreeEntry> item = new TreeItem<>(new NamedItemInfo(family));
                        // Collapsed state is matched by family name, since the old TreeItems are
                        // thrown away.
                        item.setExpanded(!familyCategoryState.containsKey(item.getValue().getFamily()));
                        return item;
                    }
            );

            if (module.getInfo().getName() != null) {
                module.getInfo().getName();
            }

            // add module
            TreeItem<TreeEntry> moduleItem = new TreeItem<>(module);
            itemCategory.getChildren().add(moduleItem);

            // expand if formerly selected
            if (selectedModules.containsKey(module)) itemCategory.setExpanded(true);
        }

        // sort children and collect categories in new root that is finally placed into the rootItem
        TreeItem<TreeEntry> newRoot = new TreeItem<>();
        // Family order from the HashMap is arbitrary, so both levels are sorted here.
        for (TreeItem<TreeEntry> item : familyItems.values()) {
            item.getChildren().sort(itemOrder);
            newRoot.getChildren().add(item);
        }
        newRoot.getChildren().sort(itemOrder);
        // setAll swaps the children in one change instead of clearing and re-adding one by one.
        rootItem.getChildren().setAll(newRoot.getChildren());

        // Restore selection
        int[] selectIndices = IntStream.range(0, deviceTreeView.getExpandedItemCount())
                .filter(index -> selectedModules.containsKey(deviceTreeView.getTreeItem(index).getValue()))
                .toArray();
        deviceTreeView.getSelectionModel().clearSelection();
        // A -1 start index selects nothing by itself, so only selectIndices' array gets selected,
        // and an empty array leaves the selection cleared.
        deviceTreeView.getSelectionModel().selectIndices(-1, selectIndices);
        // Focus is set again because clearing and reselecting may have moved it.
        selectorService.setFocusedModule(oldFocused);
    }

    /**
     * Moves the selected modules one place up (direction below 0) or down within their family,
     * until the next rebuild sorts the families again.
     */
    public final void moveSelection(int direction) {
        IdentityHashMap<Module, Boolean> selected = new IdentityHashMap<>();
        selectorService.getSelectedModules().forEach(module -> selected.put(module, true));
        if (selected.isEmpty()) return;
        Module oldFocused = selectorService.getFocusedModule();
        for (TreeItem<TreeEntry> family : rootItem.getChildren()) {
            List<TreeItem<TreeEntry>> children = new ArrayList<>(family.getChildren());
            // Moving down starts from the end, moving up from the start, so a selected block moves as one.
            for (int k = 1; k < children.size(); k++) {
                int i = direction > 0 ? children.size() - k : k;
                TreeItem<TreeEntry> first = children.get(i - 1);
                TreeItem<TreeEntry> second = children.get(i);
                if (selected.containsKey(direction > 0 ? first.getValue() : second.getValue())
                        && !selected.containsKey(direction > 0 ? second.getValue() : first.getValue())) {
                    children.set(i - 1, second);
                    children.set(i, first);
                }
            }
            family.getChildren().setAll(children);
        }
        deviceTreeView.getSelectionModel().clearSelection();
        deviceTreeView.getSelectionModel().selectIndices(-1, IntStream.range(0, deviceTreeView.getExpandedItemCount())
                .filter(index -> selected.containsKey(deviceTreeView.getTreeItem(index).getValue())).toArray());
        selectorService.setFocusedModule(oldFocused);
    }

    // Listen for changes in title or lookupList
    final ChangeListener<String> rebuildListener = (observable, oldValue, newValue) -> rebuildTree();
    final List<Runnable> listenerRemovers = new ArrayList<>();

    // lookupList is taken from LookupService in postConstruct
    ObservableList<Module> lookupList;

    // Used for sorting items correctly
    private static final Comparator<TreeItem<TreeEntry>> itemOrder = (o1, o2) -> {
        TreeEntry t1 = o1.getValue();
        TreeEntry t2 = o2.getValue();
        int cmp;
        if ((cmp = String.CASE_INSENSITIVE_ORDER.compare(t1.getFamily(), t2.getFamily())) != 0)
            return cmp;
        return String.CASE_INSENSITIVE_ORDER.compare(t1.getName(), t2.getName());
    };

}
