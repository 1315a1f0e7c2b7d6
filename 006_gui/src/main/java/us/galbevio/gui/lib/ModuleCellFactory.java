/*
 * Creates a new ModuleTreeCell each time the tree view asks for a cell. Each cell gets the three
 * injected services and one shared name toggle.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

import javax.inject.Inject;

public class ModuleCellFactory implements Callback<TreeView<DeviceHandle>, TreeCell<DeviceHandle>> {

    @Override
    public TreeCell<DeviceHandle> call(TreeView<DeviceHandle> param) {
        return new ModuleTreeCell(commandService, lookupService, selectorService, useSecondaryNames);
    }

    @Inject
    CommandService commandService;

    @Inject
    LookupService lookupService;

    @Inject
    DeviceSelection selectorService;

    /**
     * Every cell from this factory shares this flag, so setting it relabels all shown cells
     * between secondary and primary names.
     */
    public final BooleanProperty useSecondaryNames = new SimpleBooleanProperty(true);

}
