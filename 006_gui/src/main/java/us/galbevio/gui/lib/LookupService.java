/*
 * Drives network discovery for the GUI on top of LookupBase, using UDP by default. The constructor
 * wires measurement recording. After injection, init registers the registry with the FX disruptor,
 * starts the base, links the frequency property to the poll task and sets the heartbeat that
 * refreshes stale timers to 2. The unicast targets also include every selected device.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.MeasurementRecorder;

import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import lombok.Getter;

public class LookupService extends LookupBase {

    public LookupService() {
        this(Transport.UDP);
    }

    public LookupService(Transport type) {
        super(type, LookupConfig.defaults());
        LookupService.singletonChecker.enter();
        // Field initialisers run before this constructor body, so registry already exists and the
        // overridden setRecorder can pass the recorder on to it.
        setRecorder(Measurements.recorder.addPrefix("lookup"));
    }

    @PostConstruct
    public void init() {
        info.add(autoUpdateCheck);
        disruptorFx.register(info, registry);
        super.start();
        // The poll task's frequency is not set here. It only changes when the frequency property
        // is next invalidated.
        frequency.addListener((InvalidationListener) observable -> pollTask.setFrequency(getFrequency()));
        heartbeatTask.setFrequency(2); // Make sure UIs are always up to date, even if there is no traffic for a while
    }

    public void setFrequency(double value) {
        frequency.set(value);
    }

    public double getFrequency() {
        return frequency.get();
    }

    public DoubleProperty frequencyProperty() {
        return frequency;
    }

    public ObservableList<DeviceHandle> getDeviceList() {
        return registry.getDeviceList();
    }

    public void clear() {
        registry.clear();
    }

    @Override
    @PreDestroy
    public void shutdown() {
        heartbeatTask.cancel();
        pollTask.cancel();
    }

    @Override
    public void getUnicastAddresses(List<DeviceAddress> target) {
        // The selected devices' addresses are appended after the base class's own; duplicates are
        // not removed.
        super.getUnicastAddresses(target);
        // Add all selected modules to unicast
        for (DeviceHandle module : moduleSelector.getSelectedModules()) {
            target.add(module.getAddress());
        }
    }

    @Override
    public void setRecorder(MeasurementRecorder recorder) {
        super.setRecorder(recorder);
        registry.setRecorder(recorder);
    }

    @Override
    public DeviceRegistry getRegistry() {
        return registry;
    }

    /**
     * Starts at 0 and reaches pollTask only through the listener installed in init.
     */
    final DoubleProperty frequency = new SimpleDoubleProperty(0);

    @Inject
    DisruptorFx disruptorFx;

    final DeviceRegistry registry = new DeviceRegistry();

    @Getter
    final AutoUpdateCheck autoUpdateCheck = new AutoUpdateCheck();

    @Getter
    final PeriodicTask pollTask = Tasks.create(this::requestInfo);

    final PeriodicTask heartbeatTask = Tasks.createTimer(registry::updateStaleTimers);

    final DeviceSelection moduleSelector = Injector.get(DeviceSelection.class);

    private static final SingletonGuard singletonChecker = new SingletonGuard();

}
