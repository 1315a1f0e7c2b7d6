/*
 * Creates a new ModuleCell each time the tree view asks for one, handing every cell the
 * CommandSender and ModuleLookupService given to this factory's constructor.
 */
package us.galbevio.gui.lib;

import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

final class ModuleCellFactory implements Callback<TreeView<ConnectedModule>, TreeCell<ConnectedModule>> {

    ModuleCellFactory(CommandSender updater, ModuleLookupService items) {
        this.updater = updater;
        this.items = items;
    }

    @Override
    public TreeCell<ConnectedModule> call(TreeView<ConnectedModule> param) {
        return new ModuleCell(updater, items);
    }

    private CommandSender updater;
    private ModuleLookupService items;
}
