/*
 * Base for consumers fed the whole module list: once injection completes, postConstruct hooks a
 * listener onto the lookup service's list that passes the full list to accept on each change, and
 * containsValue lets subclasses skip entries already present in a tree.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

abstract class AbstractModuleConsumer implements Consumer<List<Module>> {

    @Inject
    LookupService lookupService;

    @PostConstruct
    public void postConstruct() {
        // Pass the full module list on every change
        final ObservableList<Module> mirror = lookupService.getModuleList();
        mirror.addListener(new ModuleListListener2(this, mirror));
    }

    /**
     * Checks the given item first, then each subtree recursively, comparing with Objects.equals.
     */
    protected static <T> boolean containsValue(T value, TreeItem<T> item) {
        if (Objects.equals(value, item.getValue())) {
            return true;
        } else {
            return item.getChildren().stream().anyMatch(s -> containsValue(value, s));
        }
    }

}
