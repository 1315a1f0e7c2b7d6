/*
 * Filters the bootloader's flat module list whenever the type tree's selection changes, keeping
 * only the modules whose electrical type equals one of the selected tree item values.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.bootloader.BootloaderPresenter;

public final class ModuleTreeFilter implements ListChangeListener<TreeItem<String>> {

    public ModuleTreeFilter(BootloaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(final Change<? extends TreeItem<String>> change) {
        // The selected values are copied into a list when the change arrives, so the predicate
        // keeps using this snapshot; an empty selection hides every module.
        List<String> selected = presenter.typeTree.getSelectionModel()
                .getSelectedItems()
                .stream()
                .filter(Objects::nonNull)
                .map(TreeItem::getValue)
                .collect(Collectors.toList());

        presenter.filteredFlatModuleTree.setPredicate(item -> {
            SimpleDeviceState info = item.getInfo();
            HardwareInfoProperty attributes = info.hardwareInfo;
            return selected.contains(attributes.electricalType.get());
        });
    }

    private BootloaderPresenter presenter;

}
