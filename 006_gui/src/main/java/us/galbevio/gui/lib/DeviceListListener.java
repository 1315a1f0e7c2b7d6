/*
 * Invalidation listener that forwards the stored device list to its owner's accept on every
 * invalidation, not the Observable it is handed.
 */
package us.galbevio.gui.lib;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.ObservableList;

final class DeviceListListener implements InvalidationListener {

    DeviceListListener(DeviceListConsumer owner, ObservableList devices) {
        this.owner = owner;
        this.devices = devices;
    }

    @Override
    public final void invalidated(Observable observable) {
        owner.accept(devices);
    }

    private final DeviceListConsumer owner;
    private final ObservableList devices;

}
