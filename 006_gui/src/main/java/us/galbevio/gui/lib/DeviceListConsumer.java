/*
 * Base for views that rebuild themselves from the lookup service's device list. After injection,
 * postConstruct attaches a DeviceListListener that passes the whole list to accept on each
 * invalidation; lookupService must already be injected by then.
 */
package us.galbevio.gui.lib;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

abstract class DeviceListConsumer implements Consumer<List<DeviceHandle>> {

    @PostConstruct
    public void postConstruct() {
        final ObservableList<DeviceHandle> observableList = lookupService.getDeviceList();
        observableList.addListener(
                new DeviceListListener(this, observableList)
        );
    }

    /**
     * Depth-first search that returns true if this node or any descendant holds a value equal to
     * value; a null value matches a null node value.
     */
    protected static <T> boolean containsValue(T value, TreeItem<T> node) {
        final boolean found;
        if (Objects.equals(value, node.getValue())) {
            found = true;
        } else {
            found = node.getChildren()
                    .stream()
                    .anyMatch(item -> containsValue(value, item));
        }
        return found;
    }

    @Inject
    LookupService lookupService;

}
