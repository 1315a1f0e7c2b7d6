/*
 * Copies the selected tree items into the selection model's selectedModules on every change,
 * keeping only items whose value is a Module; the change object is ignored and the whole source
 * list is rescanned.
 */
package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

final class TreeSelectionListener implements ListChangeListener<TreeItem<TreeNode>> {

    final ObservableList<TreeItem<TreeNode>> source;
    final ModuleSelectionModel selectionModel;

    TreeSelectionListener(ModuleSelectionModel selectionModel, ObservableList<TreeItem<TreeNode>> source) {
        this.selectionModel = selectionModel;
        this.source = source;
    }

    @Override
    public final void onChanged(Change<? extends TreeItem<TreeNode>> c) {
        // stream update of all selected elements
        selectionModel.selectedModules.setAll(selectionModel.asModuleList(source));
    }

}
