package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.main.MainPresenter;

/**
 * If the module tree becomes empty, bind the scope view to the empty module
 */
public final class ModuleTreeEmptyListener implements ListChangeListener<TreeItem<Module>> {

    private MainPresenter presenter;

    public ModuleTreeEmptyListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Change<? extends TreeItem<Module>> c) {
        // Checks the whole tree rather than the change, so every change that leaves it empty
        // rebinds to the empty module.
        if (presenter.hierarchicalModuleTree.getModuleTree().getChildren().isEmpty())
            presenter.bindToModule(SelectedModuleModel.EMPTY_MODULE);
    }

}
