/*
 * Rebuilds the provider's whole module tree from its filtered list each time that list is
 * invalidated; the observable passed in is not read.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ModuleTreeUpdateListener implements InvalidationListener {

    final ModuleTreeProvider provider;

    ModuleTreeUpdateListener(ModuleTreeProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void invalidated(Observable ov) {
        provider.update(provider.filteredList);
    }

}
