/*
 * Base for components that consume the lookup service's module list: after injection,
 * postConstruct registers an invalidation listener that passes the whole list to accept on every
 * change.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.function.Consumer;

import javafx.beans.InvalidationListener;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

abstract class ModuleListConsumer implements Consumer<List<Module>> {

    @PostConstruct
    public void postConstruct() {
        ObservableList<Module> modules = lookupService.getModuleList();
        // Nothing is pushed at registration time; accept first runs on the next invalidation of
        // the list.
        modules.addListener((InvalidationListener) observable -> accept(modules));
    }

    @Inject
    LookupService lookupService;

}
