/*
 * Filters the presenter's flat module list by the category chosen in a tree view. Each selection
 * change replaces the list's predicate with a new one that keeps only modules whose electrical
 * type equals the selected item's text.
 */
package us.galbevio.gui.lib;

import java.util.function.Predicate;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.bootloader.BootloaderPresenter;

/**
 * Changes module list when category treeview different category is selected.
 */
public final class BootloaderCategoryListener implements ChangeListener<TreeItem<String>> {

    private BootloaderPresenter presenter;

    public BootloaderCategoryListener(BootloaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changed(ObservableValue<? extends TreeItem<String>> observable, TreeItem<String> oldValue, TreeItem<String> newValue) {
        presenter.filteredFlatModuleTree.setPredicate(
                new Predicate<Module>() {
                    // This is captured once per selection. A null selection becomes the text
                    // "null", so the predicate then keeps only modules whose type equals that
                    // text.
                    final String category = newValue == null ? "null" : String.valueOf(newValue.getValue());

                    @Override
                    public boolean test(final Module module) {
                        // Since category is never null, a module whose electrical type is null
                        // simply fails the test.
                        return category.equals(module.getInfo().hardwareInfo.electricalType.get());
                    }

                }
        );
    }

}
