/*
 * Keeps the FX-side device registry. Devices created by the base class are appended to an
 * observable list that views listen to. Updates must run on the FX thread, are timed, and are then
 * passed on to the focused module. Name lookups match regular expressions against that list.
 * Construction enters a static SingletonGuard.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.DurationMeasure;
import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DeviceRegistry extends DeviceRegistryBase<DeviceHandle> implements Measurable {

    public DeviceRegistry() {
        singletonChecker.enter();
    }

    public ObservableList<DeviceHandle> getDeviceList() {
        return deviceList;
    }

    @Override
    protected DeviceHandle createDevice(DeviceAddress2 sourceId, DeviceAddress address, DeviceInfo info) {
        return new DeviceHandle(sourceId, address, info);
    }

    @Override
    protected void updateDevice(DeviceHandle device, DeviceUpdate info) {
        // Updates must arrive on the FX thread because deviceList and the focused module's
        // properties feed the UI.
        FxUtil.assertFxThread();
        // Only the base-class update is timed; the focused-module refresh below falls outside the
        // measurement. benchUpdate stays DISABLED until setRecorder supplies a recorder.
        benchUpdate.start();
        super.updateDevice(device, info);
        benchUpdate.stop();

        // Update currently selected if we have any
        if (!selectedModule.isEmpty()) {
            selectedModule.updateInfo(info);
        }
    }

    @Override
    protected void postDeviceAdded(DeviceHandle device) {
        deviceList.add(device);
    }

    @Override
    public void clear0() {
        super.clear0();
        FxUtil.assertFxThread();
        deviceList.clear();
    }

    void updateStaleTimers() {
        if (!Platform.isFxApplicationThread()) {
            // This may be called off the FX thread, for example by the heartbeat task, so it
            // reposts itself and does the work on the FX thread.
            Platform.runLater(this::updateStaleTimers);
        } else {
            getDevices().forEach(DeviceHandle::updateStaleTimer);
        }
    }

    /**
     * families holds either one pattern shared by all names or one pattern per name. For example,
     * families [A] with names [x, y] looks up (A, x) and then (A, y). Any pair without a match
     * throws, so the result never holds partial matches.
     */
    public List<DeviceHandle> getModulesFromNames(List<String> families, List<String> names) {
        final List<DeviceHandle> modules = new ArrayList<>(names.size());
        for (int i = 0; i < names.size(); i++) {
            String family = families.size() == 1 ? families.get(0) : families.get(i);
            modules.add(getModuleByName(family, names.get(i)));
        }
        return modules;
    }

    /**
     * Returns the first device in list order whose family and name both match the patterns.
     * String.matches needs the whole string to match. Empty patterns are rejected before the
     * search.
     */
    private DeviceHandle getModuleByName(String familyPattern, String namePattern) {
        HandlerUtils.require(!TextUtil.isEmpty(familyPattern), "Family can't be empty");
        HandlerUtils.require(!TextUtil.isEmpty(namePattern), "Name can't be empty");
        FamilyValidator.validate(familyPattern);

        for (DeviceHandle device : deviceList) {
            if (device.getFamily().matches(familyPattern) && device.getName().matches(namePattern)) {
                return device;
            }
        }

        throw new IllegalArgumentException(
                "One or more devices not found on the network: "
                        + familyPattern + " | " + namePattern);
    }

    final ObservableList<DeviceHandle> deviceList = FXCollections.observableArrayList();

    FocusedModule selectedModule = Injector.get(FocusedModule.class);

    DurationMeasure benchUpdate = DurationMeasure.DISABLED;

    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        benchUpdate = recorder.newDuration("registry-update");
    }

    private static final SingletonGuard singletonChecker = new SingletonGuard();

}
