/*
 * Holds a copy of the focused device's data as properties that the UI can bind to once and keep.
 * updateSelection switches devices: it copies info, rebinds state, staleness and fault text to the
 * new device, and sets empty only for EMPTY_DEVICE. updateInfo copies an update's info only when
 * the update comes from the same source. Both methods end by running the optional onUpdate
 * callback.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class FocusedModule {

    /**
     * Mirrors the data of the currently focused module.
     * Currently, this still has singleton behavior.
     */

    public FocusedModule() {
        singletonChecker.enter();
        // Starts from the empty device's info, so bound fields show placeholder values before any
        // selection.
        info.copyFrom(DeviceSelection.EMPTY_DEVICE.getInfo());
    }

    public boolean isEmpty() {
        return emptyProperty.get();
    }

    public void updateInfo(DeviceUpdate update) {
        // Data from other devices is ignored, yet onUpdate below still runs for every update.
        if (Objects.equals(sourceId, update.getSourceId())) {
            info.copyFrom(update.info);
        }
        if (getOnUpdate() != null) {
            getOnUpdate().run();
        }
    }

    public void updateSelection(DeviceHandle module) {
        this.moduleProperty.set(module);

        // Handle data, states and stale binding
        this.sourceId = module.sourceId;
        // info is copied into, never replaced, so the aliased fields and any UI bindings stay
        // attached across selections.
        this.info.copyFrom(module.getInfo());
        // JavaFX bind drops any earlier binding, so state and staleness follow only the new
        // device.
        this.state.bind(module.stateProperty);
        this.staleProperty.bind(module.staleProperty);
        // Identity check: only the shared EMPTY_DEVICE instance counts as empty.
        this.emptyProperty.set(module == DeviceSelection.EMPTY_DEVICE);

        // Bundle specific properties
        deviceAddress.set(module.getAddress());
        subAddress.set(module.getAddress().subAddress);
        verboseFaultDescription.unbind();
        verboseFaultDescription.bind(module.faults.verboseDescription);

        if (getOnUpdate() != null) {
            getOnUpdate().run();
        }
    }

    /**
     * The Lombok getter is suppressed because the explicit getter below returns the Runnable
     * rather than the property.
     */
    @Getter(AccessLevel.NONE)
    private ObjectProperty<Runnable> onUpdate = new SimpleObjectProperty<>();

    public Runnable getOnUpdate() {
        return onUpdate.get();
    }

    public ObjectProperty<Runnable> onUpdateProperty() {
        return this.onUpdate;
    }

    public void setOnUpdate(Runnable onUpdate) {
        this.onUpdate.set(onUpdate);
    }

    @Deprecated
    public DeviceHandle getModule() {
        return moduleProperty.get();
    }

    /**
     * Read from the info object, so it shows the reset flag from whichever copy happened last.
     */
    public ReadOnlyBooleanProperty needsResetProperty() {
        return getInfo().health.resetRequired;
    }

    /**
     * Source id of the focused device, used only to filter updateInfo; it stays null until the
     * first selection.
     */
    @Getter(AccessLevel.NONE)
    private DeviceAddress2 sourceId;

    private final ObjectProperty<DeviceAddress> deviceAddress = new SimpleObjectProperty<>(NoAddress.EMPTY);
    private final IntegerProperty subAddress = new SimpleIntegerProperty(0);
    private final StringProperty verboseFaultDescription = new SimpleStringProperty("");

    /**
     * The fields below alias parts of info so that the class-level Lombok getters expose them
     * directly.
     */
    private final ModuleInfo info = new ModuleInfo();
    private final Feedback2 feedback = info.feedback;
    private final ModuleLimits safetyLimits = info.safetyLimits;
    private final SimpleFirmwareInfoProperty firmware = info.firmware;
    private final HardwareInfoProperty hardware = info.hardware;
    private final NetworkInfoProperty ethernet = info.ethernet;
    private final Gains2 gains = info.gains;

    private final ObjectProperty<ModuleState> state = new SimpleObjectProperty<>(ModuleState.Empty);
    private final BooleanProperty emptyProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty staleProperty = new SimpleBooleanProperty(false);
    private final SimpleObjectProperty<DeviceHandle> moduleProperty = new SimpleObjectProperty<>(DeviceSelection.EMPTY_DEVICE);

    private static final SingletonGuard singletonChecker = new SingletonGuard();

}
