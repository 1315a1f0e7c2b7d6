/*
 * Base for classes that take the lookup service's module list: once set up, every invalidation of
 * that list calls accept with the whole current list.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.beans.InvalidationListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

abstract class ModuleListConsumer implements Consumer<List<DeviceModule>> {

    // Injected
    @Inject
    ModuleLookupService lookupService;

    /**
     * lookupService must already be injected when this runs.
     */
    @PostConstruct
    public void postConstruct() {
        final ObservableList<DeviceModule> moduleList = lookupService.getModuleList();
        final InvalidationListener listener = new ModuleListInvalidationListener(this, moduleList);
        moduleList.addListener(listener);
    }

    /**
     * Depth-first over the node and all descendants: for a null-valued root with children A and B,
     * looking up B checks the root, then A, then matches B.
     */
    protected static <T> boolean containsValue(T val, TreeItem<T> tree) {
        if (Objects.equals(val, tree.getValue()) ||
                tree.getChildren().stream().anyMatch(documentTreeItem -> containsValue(val, documentTreeItem))) {
            return true;
        }
        return false;
    }

}
