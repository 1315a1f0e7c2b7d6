/*
 * Rebuilds the owner's module tree from its filtered list each time that list is invalidated.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ModuleTreeListener implements InvalidationListener {

    ModuleTreeListener(ModuleTreeModel owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidated(Observable observable) {
        owner.update(owner.filteredList);
    }

    private final ModuleTreeModel owner;

}
