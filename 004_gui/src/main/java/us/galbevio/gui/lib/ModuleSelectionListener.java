/*
 * Reacts to a tree selection change by asking the presenter's module selector for the current
 * module and binding the presenter to that module.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.scope.gains.GainsPresenter;

/**
 * Rebinds the gains presenter to the currently selected module whenever the selection changes.
 */
public final class ModuleSelectionListener implements ChangeListener<TreeItem<Module>> {

    final private GainsPresenter presenter;

    public ModuleSelectionListener(GainsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changed(
            ObservableValue<? extends TreeItem<Module>> source,
            TreeItem<Module> from, TreeItem<Module> to) {

        // The old and new tree items are ignored; with nothing selected, the presenter is bound to
        // SelectedModuleModel.EMPTY_MODULE instead of null.
        Module module = presenter.moduleSelector.getSelectedModule().orElse(SelectedModuleModel.EMPTY_MODULE);
        presenter.bindToModule(module);
    }

}
