/*
 * On any invalidation, rebuilds the owner's module tree from the owner's current filtered list.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class FilterUpdateListener implements InvalidationListener {

    FilterUpdateListener(ModuleTree owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidated( Observable it ) {
        owner.update(owner.filteredList);
    }

    final ModuleTree owner;

}
