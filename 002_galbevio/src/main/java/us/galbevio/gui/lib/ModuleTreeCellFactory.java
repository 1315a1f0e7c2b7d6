/*
 * Creates a new ModuleTreeCell on each call, passing the injected services and the shared
 * altNamesEnabled property. Toggling that property switches every created cell between title and
 * label.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

import javax.inject.Inject;

/**
 * Implements the cell factory for the module view tree.
 */
public class ModuleTreeCellFactory implements Callback<TreeView<Module>, TreeCell<Module>> {

	@Inject
	CommandService commandService;

	@Inject
	LookupService lookupService;

	/**
	 * Starts true, so cells show module titles by default.
	 */
	public final BooleanProperty altNamesEnabled = new SimpleBooleanProperty(true);

	@Inject
	ModuleSelection selectorService;

	public ModuleTreeCellFactory() {

	}

	@Override
	public ModuleTreeCell call(TreeView<Module> tree) {
		return new ModuleTreeCell(commandService,
				lookupService,
				selectorService,
				altNamesEnabled);
	}

}
