package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;

/**
 * Rebuilds the module tree whenever the module list changes, and moves the
 * name listeners to the modules currently in the list.
 *
 */
final class ModuleListListener implements ListChangeListener<ModuleHandle> {

	private ModuleTreeController controller;

	ModuleListListener(ModuleTreeController controller) {
		this.controller = controller;
	}

	/**
	 * Runs on any change to the list; it does not inspect the change details and instead
	 * re-registers every current module.
	 */
	@Override
	public final void onChanged(Change<? extends ModuleHandle> change) {

		// clean up listeners to old modules
		for (Runnable task : controller.cleanupTasks) {
			// Each task removes one earlier name listener, so a module that is re-added does not
			// get the listener twice.
			task.run();
		}
		controller.cleanupTasks.clear();

		// track new modules
		for (ModuleHandle current : controller.moduleList) {
			current.alternateName.addListener(controller.refreshListener);
			controller.cleanupTasks.add(() -> current.alternateName.removeListener(controller.refreshListener));
		}
		
		// rebuild tree
		controller.rebuildTree();
	}
}
