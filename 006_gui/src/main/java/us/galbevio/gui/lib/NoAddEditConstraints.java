package us.galbevio.gui.lib;

import io.fair_acc.dataset.EditConstraints;

/**
 * DataSet Edit Constraints that don't allow addition, only deletion and editing
 *
 */
public final class NoAddEditConstraints implements EditConstraints {
    /**
     * Points in the data set may be edited or deleted, but never added.
     */
    @Override
    public final boolean canAdd(final int index) {
        return false;
    }

    @Override
    public final boolean canDelete(final int index) {
        return true;
    }

    @Override
    public final boolean isEditable(final int index) {
        return true;
    }
}
