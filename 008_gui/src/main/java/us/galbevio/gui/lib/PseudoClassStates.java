/*
 * Keeps JavaFX CSS pseudo-class and style-class flags on nodes in step with observable device
 * states. Each bind method applies the current value at once and then adds a listener that
 * reapplies it on every change, so the node is styled correctly from the moment of binding. The
 * enum apply methods set every flag of their group, turning on the one matching the state and off
 * all the others, so at most one flag per group is on. Several groups share the unknown and normal
 * pseudo-classes.
 */
package us.galbevio.gui.lib;

import java.util.function.BooleanSupplier;

import javafx.beans.Observable;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableObjectValue;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.css.Styleable;
import javafx.scene.Node;
import javafx.scene.control.Tab;

public final class PseudoClassStates {

    // General states
    private static final PseudoClass unknownState = PseudoClass.getPseudoClass("unknown");

    // Device tree cell states
    private static final PseudoClass activeState = PseudoClass.getPseudoClass("active");

    /**
     * Each call adds a listener and none is removed here, so the value keeps the cell reachable
     * for as long as the value lives; binding the same cell twice makes both listeners fire.
     */
    public static void bindActive(final ModuleCell cell, final ObservableBooleanValue value) {
        cell.pseudoClassStateChanged(activeState, value.get());
        value.addListener((observable, oldValue, newValue) -> cell.pseudoClassStateChanged(activeState, newValue));
    }

    public static void bindLockState(final Node node, final ObservableObjectValue<LockState> value) {
        applyLockState(node, value.get());
        value.addListener((observable, oldValue, newValue) -> applyLockState(node, newValue));
    }

    private static final PseudoClass unlockedState = PseudoClass.getPseudoClass("unlocked");
    private static final PseudoClass lockedSenderState = PseudoClass.getPseudoClass("locked-sender");
    private static final PseudoClass lockedOtherState = PseudoClass.getPseudoClass("locked-other");

    /**
     * A null state matches no constant, so all four lock flags are cleared; the same holds for
     * each enum apply method below.
     */
    private static void applyLockState(final Node node, final LockState state) {
        node.pseudoClassStateChanged(unknownState, state == LockState.Unknown);
        node.pseudoClassStateChanged(unlockedState, state == LockState.Unlocked);
        node.pseudoClassStateChanged(lockedSenderState, state == LockState.LockedBySender);
        node.pseudoClassStateChanged(lockedOtherState, state == LockState.LockedByOther);
    }

    public static void bindMotorState(final Node node, final ObservableObjectValue<TemperatureState> value) {
        applyMotorState(node, value.get());
        value.addListener((observable, oldValue, newValue) -> applyMotorState(node, newValue));
    }

    /**
     * 'normal' is also used by the trigger and calibration groups, and getPseudoClass returns one
     * instance per name, so on a node bound to two of these groups the last applied update decides
     * that flag.
     */
    private static final PseudoClass normalMotorState = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass criticalState = PseudoClass.getPseudoClass("critical");
    private static final PseudoClass exceedMaxMotorState = PseudoClass.getPseudoClass("exceed-max-motor");
    private static final PseudoClass exceedMaxBoardState = PseudoClass.getPseudoClass("exceed-max-board");

    private static void applyMotorState(final Node node, final TemperatureState state) {
        node.pseudoClassStateChanged(unknownState, state == TemperatureState.Unknown);
        node.pseudoClassStateChanged(normalMotorState, state == TemperatureState.Normal);
        node.pseudoClassStateChanged(criticalState, state == TemperatureState.Critical);
        node.pseudoClassStateChanged(exceedMaxMotorState, state == TemperatureState.ExceedMaxMotor);
        node.pseudoClassStateChanged(exceedMaxBoardState, state == TemperatureState.ExceedMaxBoard);
    }

    public static void bindTriggerState(final Node node, final ObservableObjectValue<MstopState> value) {
        applyTriggerState(node, value.get());
        value.addListener((observable, oldValue, newValue) -> applyTriggerState(node, newValue));
    }

    /**
     * Reuses the name 'normal', so NotTriggered is styled like the normal state of the motor and
     * calibration groups.
     */
    private static final PseudoClass notTriggeredState = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass triggeredState = PseudoClass.getPseudoClass("triggered");

    private static void applyTriggerState(final Node node, final MstopState state) {
        node.pseudoClassStateChanged(unknownState, state == MstopState.Unknown);
        node.pseudoClassStateChanged(notTriggeredState, state == MstopState.NotTriggered);
        node.pseudoClassStateChanged(triggeredState, state == MstopState.Triggered);
    }

    public static void bindCalibrationState(final Node node, final ObservableObjectValue<DrivetrainState> value) {
        applyCalibrationState(node, value.get());
        value.addListener((observable, oldValue, newValue) -> applyCalibrationState(node, newValue));
    }

    private static final PseudoClass normalCalibrationState = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass needsCalibrationState = PseudoClass.getPseudoClass("needs-calibration");
    private static final PseudoClass safetyFaultState = PseudoClass.getPseudoClass("safety-fault");

    private static void applyCalibrationState(final Node node, final DrivetrainState state) {
        node.pseudoClassStateChanged(unknownState, state == DrivetrainState.Unknown);
        node.pseudoClassStateChanged(normalCalibrationState, state == DrivetrainState.Normal);
        // Both uncalibrated states map to one flag; for example, UncalibratedEffort and
        // UncalibratedCurrent are styled alike.
        node.pseudoClassStateChanged(needsCalibrationState, state == DrivetrainState.UncalibratedEffort || state == DrivetrainState.UncalibratedCurrent);
        node.pseudoClassStateChanged(safetyFaultState, state == DrivetrainState.SafetyFault);
    }

    public static void bindFirmwareType(final Node node, final ObservableObjectValue<NodeType> value) {
        applyFirmwareType(node, value.get());
        value.addListener((observable, oldValue, newValue) -> applyFirmwareType(node, newValue));
    }

    private static final PseudoClass applicationState = PseudoClass.getPseudoClass("application");
    private static final PseudoClass bootloaderState = PseudoClass.getPseudoClass("bootloader");
    private static final PseudoClass bootloaderLoaderState = PseudoClass.getPseudoClass("bootloader-loader");
    private static final PseudoClass staleState = PseudoClass.getPseudoClass("stale");
    private static final PseudoClass categoryState = PseudoClass.getPseudoClass("category");

    private static void applyFirmwareType(final Node node, final NodeType state) {
        // NodeType.Empty is shown through the shared unknown flag rather than a flag of its own.
        node.pseudoClassStateChanged(unknownState, state == NodeType.Empty);
        node.pseudoClassStateChanged(applicationState, state == NodeType.Application);
        node.pseudoClassStateChanged(bootloaderState, state == NodeType.Bootloader);
        node.pseudoClassStateChanged(bootloaderLoaderState, state == NodeType.BootloaderLoader);
        node.pseudoClassStateChanged(staleState, state == NodeType.Stale);
        node.pseudoClassStateChanged(categoryState, state == NodeType.Category);
    }

    // Connection status
    private static final PseudoClass connectionOkState = PseudoClass.getPseudoClass("connection-ok");
    private static final PseudoClass connectionErrorState = PseudoClass.getPseudoClass("connection-error");
    private static final PseudoClass connectionDisabledState = PseudoClass.getPseudoClass("connection-disabled");

    /**
     * Unlike the bind methods, this applies the state only once, so the caller must call it again
     * on each change; with no unknown flag in this group, a null state clears all three.
     */
    public static void applyConnectionState(final Node node, final ConnectionState state) {
        node.pseudoClassStateChanged(connectionOkState, state == ConnectionState.Connected);
        node.pseudoClassStateChanged(connectionErrorState, state == ConnectionState.Error);
        node.pseudoClassStateChanged(connectionDisabledState, state == ConnectionState.Disabled);
    }

    // Markers
    private static final PseudoClass warningState = PseudoClass.getPseudoClass("warning");
    private static final PseudoClass errorState = PseudoClass.getPseudoClass("error");

    /**
     * The contains check keeps a single copy of the class when turning it on, and remove deletes
     * the first match, which is the only one as long as this method is the sole writer of that
     * class.
     */
    private static void setStyleClass(final Styleable node, final String className, final boolean active) {
        final ObservableList<String> styleClasses = node.getStyleClass();
        if (active) {
            if (!styleClasses.contains(className)) styleClasses.add(className);
        } else {
            styleClasses.remove(className);
        }
    }

    public static void bindWarning(final Node node, final ObservableBooleanValue value) {
        node.pseudoClassStateChanged(warningState, value.get());
        value.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(warningState, newValue));
    }

    /**
     * bindAnyTrue drives the warning flag, not this one; errors use their own pseudo-class, so
     * both can be on at once.
     */
    public static void bindError(final Node node, final ObservableBooleanValue value) {
        node.pseudoClassStateChanged(errorState, value.get());
        value.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(errorState, newValue));
    }

    /**
     * Tab is a Styleable but not a Node, so its update flag is kept as a style class through
     * setStyleClass instead of a pseudo-class.
     */
    private static final String tabUpdateClass = "tn-TabPane_Tab-update";

    public static void bindTabUpdate(final Tab tab, final ObservableBooleanValue value) {
        setStyleClass(tab, tabUpdateClass, value.get());
        value.addListener((observable, oldValue, newValue) -> setStyleClass(tab, tabUpdateClass, newValue));
    }

    /**
     * With no values the warning is always off; the listeners on the disabled property and on each
     * value recompute the whole OR, so any change re-evaluates every input.
     */
    public static void bindAnyTrue(Node baseNode, ObservableBooleanValue... values) {

        // Warning is shown if the node is enabled and any value is true
        BooleanSupplier anyTrueUpdate = () -> {
            // A disabled node never shows the warning, and enabling it again re-evaluates the
            // values through the disabledProperty listener.
            if (baseNode.isDisable()) return false;
            boolean any = false;
            for (ObservableBooleanValue value : values) {
                // Non-short-circuit |= reads every value; for example, values false, true, false
                // give true.
                any |= value.get();
            }
            return any;
        };

        baseNode.pseudoClassStateChanged(warningState, anyTrueUpdate.getAsBoolean());
        // These are invalidation listeners; the recompute calls get() on each value, which
        // revalidates a lazy observable so that its later invalidations fire again.
        baseNode.disabledProperty().addListener((Observable o) -> baseNode.pseudoClassStateChanged(warningState, anyTrueUpdate.getAsBoolean()));
        for (int i = 0; i < values.length; i++) {
            // Shares the same warning flag as bindWarning, so binding both on one node lets
            // whichever updates last decide it.
            values[i].addListener((Observable o) -> baseNode.pseudoClassStateChanged(warningState, anyTrueUpdate.getAsBoolean()));
        }
    }


}
