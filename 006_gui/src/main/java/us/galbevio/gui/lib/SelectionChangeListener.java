/*
 * Reacts to each change of the selection list by setting the three size flags and the
 * single-selection value, then choosing the focused module. previouslySelectedDevices is refreshed
 * in the finally block, whichever path returns.
 */
package us.galbevio.gui.lib;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

final class SelectionChangeListener implements ListChangeListener<DeviceHandle> {

    SelectionChangeListener(DeviceSelection owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Change<? extends DeviceHandle> c) {
        final ObservableList<? extends DeviceHandle> list = c.getList();
        final int size = list.size();
        owner.selectionEmpty.set(size == 0);
        owner.selectionSingle.set(size == 1);
        owner.selectionMultiple.set(size > 1);

        this.owner.singleSelectedModule.setValue(size != 1 ? DeviceSelection.EMPTY_DEVICE : list.get(0));

        try {
            // Update focused module
            if (size == 0) {
                owner.selectedModule.updateSelection(DeviceSelection.EMPTY_DEVICE);
                return;
            } else if (size == 1) {
                owner.setFocusedModule(list.get(0));
                return;
            }

            // If not empty and the current selectedModule is no longer in the selection, pick the one to the left
            if (!list.contains(owner.selectedModule.getModule())) {
                int newIndex = owner.getFocusedIndexWithinSelection() - 1;
                newIndex = Math.min(newIndex, size - 1);
                newIndex = Math.max(newIndex, 0);
                owner.setFocusedModule(list.get(newIndex));
                return;
            }

            // Otherwise, just select the last one that was added
            owner.addedDiffList.clear();
            owner.addedDiffList.addAll(list);
            owner.addedDiffList.removeAll(owner.previouslySelectedDevices);
            if (owner.addedDiffList.size() <= 0) return; // no addition
            owner.setFocusedModule(owner.addedDiffList.get(owner.addedDiffList.size() - 1));

        } finally {
            // Runs on every path so that the next change compares against this selection.
            owner.previouslySelectedDevices.setAll(c.getList());
            owner.addedDiffList.clear();
        }
    }

    private final DeviceSelection owner;

}
