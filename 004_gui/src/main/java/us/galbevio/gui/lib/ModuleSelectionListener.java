package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.scope.gains.GainsPresenter;

/**
 * Rebinds the gains presenter to the currently selected module whenever the selection changes.
 */
public final class ModuleSelectionListener implements ChangeListener<TreeItem<ConnectedModule>> {

    /**
     * Presenter whose selector is read and which is rebound on every change.
     */
    final private GainsPresenter presenter;

    public ModuleSelectionListener(GainsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changed(
            ObservableValue<? extends TreeItem<ConnectedModule>> source,
            TreeItem<ConnectedModule> from, TreeItem<ConnectedModule> to) {

        // The event arguments are ignored; the selection is re-read from the selector, and an
        // absent selection binds the empty module instead of null.
        ConnectedModule module = presenter.moduleSelector.getSelectedModule().orElse(SelectedModuleModel.EMPTY_MODULE);
        presenter.bindToModule(module);
    }

}
