/*
 * Reacts to any change in the module list by detaching every title listener it attached before,
 * then attaching one to each module now in the list, and finally rebuilding the tree.
 */
package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;

/**
 * Attaches/detaches title listeners when the module list changes and rebuilds the tree
 */
final class ModuleListListener3 implements ListChangeListener<Module> {

    ModuleListListener3(ModuleTreeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Change<? extends Module> c) {
        // Removing all old listeners first means a module that stays in the list never ends up
        // with two rebuild listeners.
        for (Runnable remover : controller.listenerRemovers) {
            remover.run();
        }
        controller.listenerRemovers.clear();
        for (Module module : controller.lookupList) {
            module.title.addListener(controller.rebuildListener);
            controller.listenerRemovers.add(() -> module.title.removeListener(controller.rebuildListener));
        }
        // Runs after re-attaching, and runs even when only the order changed.
        controller.rebuildTree();
    }

    private ModuleTreeController controller;
}
