/*
 * Binds the presenter's scope view to the module of each newly selected module tree item.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.main.MainPresenter;

/**
 * Binds the scope view to the module selected in the module TreeView
 */
public final class ScopeModuleSelectionListener implements ChangeListener<TreeItem<Module>> {

    private MainPresenter presenter;

    public ScopeModuleSelectionListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changed(ObservableValue<? extends TreeItem<Module>> observable, TreeItem<Module> oldValue, TreeItem<Module> newValue) {
        // A cleared selection returns early, so the previously bound module stays bound.
        if (newValue == null)
            return;
        presenter.bindToModule(newValue.getValue());
    }

}
