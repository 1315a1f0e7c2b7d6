package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

/**
 * Recomputes the derived selection flags and picks which module becomes focused after each
 * selection change.
 */
final class SelectedModulesListener implements ListChangeListener<Module> {

    final ModuleSelectionModel selectionModel;

    SelectedModulesListener(ModuleSelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }

    @Override
    public final void onChanged(Change<? extends Module> c) {
        final ObservableList<? extends Module> selected = c.getList();
        final int size = selected.size();

        // update access values
        selectionModel.selectionEmpty.set(size == 0);
        selectionModel.selectionSingle.set(size == 1);
        selectionModel.selectionMultiple.set(size > 1);
        // singleSelectedModule is never null. It holds EMPTY_MODULE unless exactly one module is
        // selected.
        selectionModel.singleSelectedModule.setValue(size == 1 ? selected.get(0) : ModuleSelectionModel.EMPTY_MODULE);

        // Check if we need to auto-update
        try {
            // Auto update logic: Rely on event diff to strategically pick new module
            //      - Size Change
            //          - Empty:
            //              Set to empty value
            //          - Single:
            //              Pickup new module
            //          - Multiple:
            //              Attempt to focus newly selected value

            if (size == 0) {
                selectionModel.selectedModule.updateSelection(ModuleSelectionModel.EMPTY_MODULE);
                return;
            }

            if (size == 1) {
                selectionModel.setFocusedModule(selected.get(0));
                return;
            }

            // moved current module out of view -> update to raw index
            if (!selected.contains(selectionModel.selectedModule.getModule())) {
                // If the focused module left the selection, focus moves to the previous index,
                // clamped to 0..size-1. An index of -1 gives max(min(-2, size-1), 0) = 0.
                final int updatedIndex = Math.max(Math.min(selectionModel.getFocusedIndexWithinSelection() - 1, size - 1), 0);
                selectionModel.setFocusedModule(selected.get(updatedIndex));
                return;
            }

            // otherwise pick last change that is not part of last selection
            selectionModel.addedDiffList.clear();
            selectionModel.addedDiffList.addAll(selected);
            // What is left are the modules that were newly added. The last one gets focus, and if
            // nothing was added the focus stays where it is.
            selectionModel.addedDiffList.removeAll(selectionModel.previouslySelectedModules);
            if (selectionModel.addedDiffList.size() <= 0) return; // no new interesting modules
            selectionModel.setFocusedModule(selectionModel.addedDiffList.get(selectionModel.addedDiffList.size() - 1));
            return;

        } finally {
            // track previous state
            selectionModel.previouslySelectedModules.setAll(c.getList());
            selectionModel.addedDiffList.clear();
        }
    }

}
