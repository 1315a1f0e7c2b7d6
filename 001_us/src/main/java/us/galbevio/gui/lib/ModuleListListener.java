/*
 * Recomputes ModuleSelection's derived state whenever the selected-module list changes: the empty,
 * single and multiple flags, the single module (EMPTY_MODULE otherwise) and the focused module.
 * With no selection, focus goes to EMPTY_MODULE; with one, to that module. With several, focus
 * moves near its old position if the focused module was dropped, and otherwise to the last newly
 * added module, if any. The finally block records this list as the previous selection on every
 * return path.
 */
package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class ModuleListListener implements ListChangeListener<Module> {
    final ModuleSelection selection;

    @Override
    public final void onChanged(Change<? extends Module> change) {
    ObservableList<? extends Module> currentSelection = change.getList();
    int selectionSize = currentSelection.size();
    this.selection.selectionEmpty.set(selectionSize == 0);
    this.selection.selectionSingle.set(selectionSize == 1);
    this.selection.selectionMultiple.set(selectionSize > 1);
    this.selection.singleSelectedModule.setValue(selectionSize == 1 ? (Module)currentSelection.get(0) : ModuleSelection.EMPTY_MODULE);

    try {
        if (selectionSize == 0) {
            this.selection.selectedModule.updateSelection(ModuleSelection.EMPTY_MODULE);
            return;
        }

        if (selectionSize == 1) {
            this.selection.setFocusedModule((Module)currentSelection.get(0));
            return;
        }

        if (!currentSelection.contains(this.selection.selectedModule.getModule())) {
            // previouslySelectedModules still holds the old list here. Example: old A,B,C with
            // focus on C (index 2), new A,B gives min(1, 1) = 1, so B is focused. If the focus was
            // not in the old list, the index is -1, and max clamps the result to 0.
            int focusedIndex = Math.max(Math.min(this.selection.getFocusedIndexWithinSelection() - 1, selectionSize - 1), 0);
            this.selection.setFocusedModule((Module)currentSelection.get(focusedIndex));
            return;
        }

        // addedDiffList becomes the current list minus the previous one. Example: previous A,B,
        // now A,B,C,D leaves C,D, so D is focused.
        this.selection.addedDiffList.clear();
        this.selection.addedDiffList.addAll(currentSelection);
        this.selection.addedDiffList.removeAll(this.selection.previouslySelectedModules);
        if (this.selection.addedDiffList.size() > 0) {
            this.selection.setFocusedModule(this.selection.addedDiffList.get(this.selection.addedDiffList.size() - 1));
        }
    } finally {
        this.selection.previouslySelectedModules.setAll(change.getList());
        this.selection.addedDiffList.clear();
    }

}

    ModuleListListener(ModuleSelection selection) {
        this.selection = selection;
    }

}
