package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.scope.ScopePresenter;

/**
 * Binds the scope view to the module selected in the module TreeView
 */
public final class ScopeModuleSelectionListener implements ChangeListener<TreeItem<ConnectedModule>> {

    private ScopePresenter presenter;

    public ScopeModuleSelectionListener(ScopePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changed(ObservableValue<? extends TreeItem<ConnectedModule>> observable, TreeItem<ConnectedModule> oldValue, TreeItem<ConnectedModule> newValue) {
        // Clearing the selection keeps the current binding; the empty module is bound by
        // ModuleTreeEmptyListener instead.
        if (newValue == null)
            return;
        presenter.bindToModule(newValue.getValue());
    }

}
