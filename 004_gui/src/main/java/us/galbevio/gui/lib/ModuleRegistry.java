/*
 * Keeps one ConnectedModule per MAC address from decoded info events and mirrors them into an
 * observable list sorted by family, then name. All map and list access runs on the JavaFX
 * application thread: each entry point re-posts itself with Platform.runLater when called from
 * another thread, so the plain HashMap is only touched by that thread. The list is rebuilt only
 * when a module is added or its family or name changes.
 */
package us.galbevio.gui.lib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import static us.galbevio.gui.lib.Utils.checkNotNull;

final class ModuleRegistry implements BatchEventHandler<InfoEvent> {

    // State Map
    final Map<MacAddress, ConnectedModule> moduleMap = new HashMap<>(50);
    final ObservableList<ConnectedModule> moduleList = FXCollections.observableArrayList();

    @Override
    public final void onEvent(InfoEvent event, long sequence, boolean endOfBatch) {
        // The address is read before the thread hop, so an event without an address fails on the
        // calling thread.
        MacAddress macAddress = checkNotNull(event.info.getModuleInfo().getAddress());

        // UI Thread
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> onEvent(event, sequence, endOfBatch));
            return;
        }

        // Look up module
        boolean sortList = false;
        ConnectedModule updatedModule = moduleMap.get(macAddress);
        if (updatedModule == null) {
            // A newly seen address always forces a resort, so the new module appears in the list.
            updatedModule = new ConnectedModule(event.info);
            moduleMap.put(macAddress, updatedModule);
            sortList = true;
        }

        // Update (only sort if family or name changed)
        String previousFamily = updatedModule.getFamily();
        String previousName = updatedModule.getName();
        updatedModule.handleUpdate(event);
        // Example: a module whose name changes from x to y forces a resort, while an update that
        // leaves family and name unchanged keeps the list as it is.
        sortList |= !previousFamily.equals(updatedModule.getFamily()) || !previousName.equals(updatedModule.getName());
        if (sortList) {
            // Sorts by family, then by name; modules with equal family and name keep the HashMap
            // iteration order, which is unspecified.
            List<ConnectedModule> sortedModules = moduleMap.values().stream().sorted((a, b) -> {
                int cmp = a.getFamily().compareTo(b.getFamily());
                return cmp != 0 ? cmp : a.getName().compareTo(b.getName());
            }).collect(Collectors.toList());
            // setAll replaces the whole list contents in one change.
            moduleList.setAll(sortedModules);
        }
    }

    public final ObservableList<ConnectedModule> getModuleList() {
        return moduleList;
    }

    public final void clear() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::clear);
            return;
        }

        moduleMap.clear();
        moduleList.clear();
    }

    public final void updateStaleTimers() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::updateStaleTimers);
            return;
        }

        // Each module checks its own timeout; the list is not resorted here.
        moduleMap.values().forEach(ConnectedModule::checkTimeout);
    }

}
