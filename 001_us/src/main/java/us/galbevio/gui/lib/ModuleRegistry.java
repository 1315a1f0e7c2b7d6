/*
 * Collects info events into one Module per id, keyed in moduleMap and exposed in order through
 * moduleList. Every method re-posts itself to the JavaFX thread when called from elsewhere, so the
 * map and list are only touched there. List listeners see additions, sorts and clears as they
 * happen.
 */
package us.galbevio.gui.lib;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

final class ModuleRegistry implements EventSink<InfoEvent> {

    ModuleState selectedModule = Injector.get(ModuleState.class);

    final Map<LongHexId, Module> moduleMap = new HashMap<>(50);
    final ObservableList<Module> moduleList = FXCollections.observableArrayList();

    @Override
    public final void onEvent(InfoEvent event, long sequence, boolean endOfBatch) {

        // Check Thread
        final LongHexId key = event.getInfo();
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> onEvent(event, sequence, endOfBatch));
            return;
        }

        // Update selected node
        selectedModule.updateInfo(event);

        // Lookup or add node
        Module node = moduleMap.get(key);
        // The first event for an id creates the module and appends it, which notifies list
        // listeners; later events only update the existing module.
        if (node == null) {
            node = new Module(key, event.source, event.info);
            moduleMap.put(key, node);
            moduleList.add(node);
        }

        // Update messages
        node.update(event);

    }

    final ObservableList<Module> getModuleList() {
        return moduleList;
    }

    final void sort(Comparator<Module> comparator) {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> sort(comparator));
            return;
        }

        final List<Module> sortedModules = moduleMap.values().stream()
                .sorted(comparator)
                .collect(Collectors.toList());
        // Clearing before setAll means listeners first see an empty list, then the sorted one.
        moduleList.clear();
        moduleList.setAll(sortedModules);
    }

    final void clear() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::clear);
            return;
        }

        moduleMap.clear();
        moduleList.clear();
    }

    final void updateStaleTimers() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::updateStaleTimers);
            return;
        }

        // Runs on the JavaFX thread against every module in the map, including any hidden from the
        // list.
        moduleMap.values().forEach(Module::refreshStale);
    }

}
