/*
 * Mirrors a list of selected tree items into the selection model's selectedModules list whenever
 * that item list changes.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

final class DataSourceSyncListener implements ListChangeListener<TreeItem<Module>> {

    final ObservableList<TreeItem<Module>> source;
    final ModuleSelectionModel selectionModel;

    DataSourceSyncListener(ModuleSelectionModel selectionModel, ObservableList<TreeItem<Module>> source) {
        this.selectionModel = selectionModel;
        this.source = source;
    }

    /**
     * The change argument is never read, so null may be passed; the whole source list is rescanned
     * each time, skipping null items and null values.
     */
    @Override
    public final void onChanged(Change<? extends TreeItem<Module>> c) {
        // stream update of all selected elements
        final List<Module> selected = source.stream()
                .filter(Objects::nonNull)
                .map(TreeItem::getValue)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // setAll replaces the contents in one step rather than by separate removals and additions.
        selectionModel.selectedModules.setAll(selected);
    }

}
