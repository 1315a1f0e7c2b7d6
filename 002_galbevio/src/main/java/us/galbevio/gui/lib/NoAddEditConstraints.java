/*
 * Dataset edit constraints that refuse adding a point at any index while allowing every point to
 * be deleted or edited.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.EditConstraints;

public final class NoAddEditConstraints implements EditConstraints {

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
