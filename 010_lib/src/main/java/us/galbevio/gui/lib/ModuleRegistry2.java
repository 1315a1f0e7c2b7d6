/*
 * Holds one Module per id in a map and mirrors them in an observable list, in arrival order or in
 * comparator order after sort. onEvent creates modules for new ids and updates known ones; sort,
 * clear and updateStaleTimers re-post themselves to the FX application thread when called from
 * another thread. getModulesFromNames resolves modules by regex matches on family and name.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Keeps track of discovered modules and updates them from incoming info messages.
 */
public class ModuleRegistry2 implements Measurable, EventSink<InfoEvent> {

    @Override
    public void onEvent(InfoEvent event, long sequence, boolean endOfBatch) {
        // Update moduleMap
        FxUtils.checkFxThread();

        // find or create module
        final LongHexId id = event.getInfo();

        // The focused-module state sees every event before the registry looks up or creates its
        // module.
        selectedModule.updateInfo(event);

        Module module;
        // A new id gets a module built from this event, and the same event is then also applied
        // through update below, as for known ids.
        if ((module = moduleMap.get(id)) == null) {
            // new module
            module = new Module(id, event.source, event.info);
            moduleMap.put(id, module);
            moduleList.add(module);
        }

        // Update module
        benchUpdate.start();
        module.update(event);
        benchUpdate.stop();
    }

    /**
     * Module lookup map
     */
    final Map<LongHexId, Module> moduleMap = new HashMap<>(50);

    // ------ Lists for maintaining TreeView structure via Bindings if necessary ------

    /**
     * Updated whenever a new module enters the system.
     */
    final ObservableList<Module> moduleList = FXCollections.observableArrayList();

    /**
     * Direct access to modulesMap as observable list
     */
    ObservableList<Module> getModuleList() {
        return moduleList;
    }

    void sort(final Comparator<Module> moduleComparator) {
        // Called off the FX thread, the work is queued with runLater and the method returns at
        // once, so the new order is not yet visible on return.
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(() -> sort(moduleComparator));
            return;
        }

        final List<Module> sorted = moduleMap.values().stream().sorted(moduleComparator)
                .collect(Collectors.toList());
        // Clearing before setAll makes list listeners see two changes: first an empty list, then
        // the sorted contents.
        moduleList.clear();
        moduleList.setAll(sorted);
    }

    void clear() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::clear);
            return;
        }

        moduleMap.clear();
        moduleList.clear();
    }

    void updateStaleTimers() {
        if (!Platform.isFxApplicationThread()) {
            Platform.runLater(this::updateStaleTimers);
            return;
        }

        moduleMap.values().forEach(Module::refreshStale);
    }

    /**
     * families holds either one family for all names or one per name: families [A] with names [x,
     * y] looks up (A, x) and (A, y). With any other count, a families list shorter than names
     * throws IndexOutOfBoundsException.
     */
    public List<Module> getModulesFromNames(final List<String> families, final List<String> names) {
        final List<Module> modules = new ArrayList<>(names.size());
        for (int i = 0; i < names.size(); i++) {
            final String family = (families.size() == 1) ? families.get(0) : families.get(i);
            modules.add(getModuleByName(family, names.get(i)));
        }
        return modules;
    }

    private Module getModuleByName(String family, String name) {
        ArgumentChecks.checkArgument(!Strings.isEmpty(family), "Family can't be empty");
        ArgumentChecks.checkArgument(!Strings.isEmpty(name), "Name can't be empty");
        FamilyNames.validate(family);
        // String.matches treats family and name as regular expressions over the whole value; the
        // first module in current list order wins, and no match throws IllegalArgumentException.
        for (Module module : moduleList) {
            if (module.getInfo().family.get().matches(family)
                    && module.getInfo().getName().matches(name)) {
                return module;
            }
        }
        throw new IllegalArgumentException("One or more devices not found on the " +
                "network: " + family + " | " + name);
    }

    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        // Called from the lookup service's constructor; before that, updates are timed by the
        // disabled measure.
        benchUpdate = recorder.newDuration("registry-update");
    }

    // ------ Benchmarks ------

    DurationMeasure benchUpdate = DurationMeasure.DISABLED;

    /**
     * Resolved when the object is created, so the locator must already hold a ModuleState by
     * then.
     */
    ModuleState selectedModule = ServiceLocator.get(ModuleState.class);

}
