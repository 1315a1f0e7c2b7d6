/*
 * On every change to the type tree's selection, rebuilds the module tree filter from scratch,
 * keeping only modules whose electrical type is among the selected type names. The details of the
 * change are ignored.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.bootloader.BootloaderPresenter;

public final class ModuleFilterListener implements ListChangeListener<TreeItem<String>> {

    public ModuleFilterListener(BootloaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Change<? extends TreeItem<String>> c) {

        final List<String> selectedTypes = presenter.typeTree.getSelectionModel().getSelectedItems().stream()
                .filter(Objects::nonNull)
                .map(TreeItem::getValue)
                .collect(Collectors.toList());

        // The predicate holds its own snapshot of the selected names; with nothing selected it
        // hides every module.
        presenter.filteredFlatModuleTree.setPredicate(node -> {
            final HardwareInfoProperty info = node.getInfo().hardwareInfo;
            return selectedTypes.contains(info.electricalType.get());
        });

    }

    private BootloaderPresenter presenter;
}
