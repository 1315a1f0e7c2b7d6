/*
 * Invalidation listener that rebuilds the owning tree from its filtered list on every change.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Rebuilds the tree whenever the filtered list changes
 */
final class ModuleTreeListener implements InvalidationListener {
    final ModuleTree tree;

    ModuleTreeListener(ModuleTree tree) {
        this.tree = tree;
    }

    @Override
    public final void invalidated(Observable event) {
        tree.update(tree.filteredList);
    }

}
