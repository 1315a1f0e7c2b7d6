package us.galbevio.gui.lib;

import java.util.List;
import java.util.function.Consumer;

import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

/**
 * Subclasses receive the full module list each time it changes.
 */
abstract class ModuleListConsumer implements Consumer<List<ConnectedModule>> {

    @PostConstruct
    public void postConstruct() {
        ObservableList<ConnectedModule> modules = lookupService.getModuleList();
        modules.addListener(new ModuleListListener(this, modules));
    }

    @Inject
    ModuleLookupService lookupService;

}
