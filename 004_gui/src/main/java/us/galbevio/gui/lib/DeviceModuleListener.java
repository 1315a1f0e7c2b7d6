/*
 * Rebinds the device view each time the selected module tree item changes.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.scope.device.DevicePresenter;

/**
 * Binds the device view to the currently selected module
 */
public final class DeviceModuleListener implements ChangeListener<TreeItem<Module>> {

    private DevicePresenter presenter;

    public DeviceModuleListener(DevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void changed(ObservableValue<? extends TreeItem<Module>> observable, TreeItem<Module> oldValue, TreeItem<Module> newValue) {
        // The new tree item is ignored and the module is read again from the presenter's selector.
        // An empty selection binds the shared empty module instead of null.
        presenter.bindToModule(presenter.moduleSelector.getSelectedModule().orElse(SelectedModuleModel.EMPTY_MODULE));
    }

}
