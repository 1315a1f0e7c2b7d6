/*
 * Creates ModuleCells for a TreeView of modules, passing each one the injected services. Every
 * cell shares showName, so setting it switches all cells between showing titles and labels.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

import javax.inject.Inject;

public final class ModuleCellFactory implements Callback<TreeView<Module>, TreeCell<Module>> {

    @Inject
    CommandSender commandService;

    @Inject
    LookupService lookupService;

    @Inject
    ModuleSelection selectorService;

    public final BooleanProperty showName = new SimpleBooleanProperty(true);

    @Override
    public final TreeCell<Module> call(TreeView<Module> param) {
        return new ModuleCell(commandService, lookupService, selectorService, showName);
    }
}
