/*
 * Copies a tree view's selected items into ModuleSelection as modules on every change, replacing
 * the whole list.
 */
package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

final class TreeSelectionListener implements ListChangeListener<TreeItem<TreeEntry>> {
    final ObservableList<TreeItem<TreeEntry>> source;
    final ModuleSelection selection;

    TreeSelectionListener(ModuleSelection selection, ObservableList<TreeItem<TreeEntry>> source) {
        this.selection = selection;
        this.source = source;
    }

    @Override
    public final void onChanged(Change<? extends TreeItem<TreeEntry>> change) {
    // Reads the source list, not the change, so the null call from setSelectionModel works, and
    // asModuleList filters out entries that are not modules.
    this.selection.selectedModules.setAll(this.selection.asModuleList(this.source));
}
}
