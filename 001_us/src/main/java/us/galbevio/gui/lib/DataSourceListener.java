/*
 * Mirrors a list of tree items into a ModuleSelection. On any change it rebuilds the whole
 * selected-module list from the current source instead of applying the change delta.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

final class DataSourceListener implements ListChangeListener<TreeItem<Module>> {
    final ObservableList<TreeItem<Module>> source;
    final ModuleSelection selection;

    DataSourceListener(ModuleSelection selection, ObservableList<TreeItem<Module>> source) {
        this.selection = selection;
        this.source = source;
    }

    @Override
    public final void onChanged(Change<? extends TreeItem<Module>> change) {
    // Null items and items with null values are dropped. The change argument is never read, which
    // lets setDataSource call this with null for the first sync.
    List<Module> modules = this.source.stream().filter(Objects::nonNull).map(TreeItem::getValue).filter(Objects::nonNull).collect(Collectors.toList());
    this.selection.selectedModules.setAll(modules);
}
}
