/*
 * Edit constraints for a chart-fx data set that refuse adding a point at any index but allow every
 * point to be deleted or edited.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.EditConstraints;

public final class FixedEditConstraints implements EditConstraints {

    @Override
    public final boolean canAdd(int index) {
        return false;
    }

    @Override
    public final boolean canDelete(int index) {
        return true;
    }

    @Override
    public final boolean isEditable(int index) {
        return true;
    }

}
