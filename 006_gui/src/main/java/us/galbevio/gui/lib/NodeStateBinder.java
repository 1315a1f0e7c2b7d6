/*
 * Maps device and connection states onto CSS pseudo-classes, and one style class, of JavaFX nodes
 * and tabs. Each bind method applies the property's current value once, then adds a listener that
 * reapplies it on every change. For enum states it delegates to a private apply method that turns
 * on the class matching the state and turns off the rest of that group. No listener handle is
 * returned, so a binding stays for the life of the property. applyConnectionState is the one apply
 * method that is public, and callers invoke it directly.
 */
package us.galbevio.gui.lib;

import java.util.function.BooleanSupplier;

import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableObjectValue;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.css.Styleable;
import javafx.scene.Node;
import javafx.scene.control.Tab;

public final class NodeStateBinder {

    // Command lock
    private static final PseudoClass unknownState = PseudoClass.getPseudoClass("unknown");
    /**
     * unknown is shared by the lock, temperature, trigger, drivetrain and firmware groups.
     * Applying any of those states to a node therefore also sets or clears unknown for the others
     * on that node.
     */
    private static final PseudoClass activeState = PseudoClass.getPseudoClass("active");
    private static final PseudoClass unlockedState = PseudoClass.getPseudoClass("unlocked");
    private static final PseudoClass lockedSenderState = PseudoClass.getPseudoClass("locked-sender");
    private static final PseudoClass lockedOtherState = PseudoClass.getPseudoClass("locked-other");

    // Motor temp
    private static final PseudoClass motorNormalState = PseudoClass.getPseudoClass("normal");
    /**
     * motorNormalState, notTriggeredState and normalState all resolve to the pseudo-class named
     * normal, so they share one on/off state on a node.
     */
    private static final PseudoClass criticalState = PseudoClass.getPseudoClass("critical");
    private static final PseudoClass exceedMaxMotorState = PseudoClass.getPseudoClass("exceed-max-motor");
    private static final PseudoClass exceedMaxBoardState = PseudoClass.getPseudoClass("exceed-max-board");

    // Mstop trigger state
    private static final PseudoClass notTriggeredState = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass triggeredState = PseudoClass.getPseudoClass("triggered");

    // Drivetrain state
    private static final PseudoClass normalState = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass needsCalibrationState = PseudoClass.getPseudoClass("needs-calibration");
    private static final PseudoClass safetyFaultState = PseudoClass.getPseudoClass("safety-fault");

    // Connection
    private static final PseudoClass connectionOkState = PseudoClass.getPseudoClass("connection-ok");
    /**
     * Set only through applyConnectionState, which has no listener-based counterpart here.
     */
    private static final PseudoClass connectionErrorState = PseudoClass.getPseudoClass("connection-error");
    private static final PseudoClass connectionDisabledState = PseudoClass.getPseudoClass("connection-disabled");

    // Remote Module state
    private static final PseudoClass applicationState = PseudoClass.getPseudoClass("application");
    private static final PseudoClass bootloaderState = PseudoClass.getPseudoClass("bootloader");
    /**
     * Used only by applyFirmwareState, one class per NodeType value it checks.
     */
    private static final PseudoClass bootloaderLoaderState = PseudoClass.getPseudoClass("bootloader-loader");
    private static final PseudoClass staleState = PseudoClass.getPseudoClass("stale");
    private static final PseudoClass categoryState = PseudoClass.getPseudoClass("category");

    // General error/warning bindings
    private static final PseudoClass errorState = PseudoClass.getPseudoClass("error");
    /**
     * warning is written by both bindWarningIfAny and bindWarningState. If both target one node,
     * the most recent write decides.
     */
    private static final PseudoClass warningState = PseudoClass.getPseudoClass("warning");

    /**
     * Applies the current value first, because the listener fires only on later changes.
     */
    public static void bindLockState(Node node, ObservableObjectValue<LockState> property) {
        applyLockState(node, property.get());
        property.addListener((ObservableValue<? extends LockState> observable, LockState oldValue, LockState newValue) -> {
            applyLockState(node, newValue);
        });
    }

    public static void bindMotorState(Node node, ObservableObjectValue<TemperatureState> property) {
        applyMotorState(node, property.get());
        property.addListener((ObservableValue<? extends TemperatureState> observable, TemperatureState oldValue, TemperatureState newValue) -> {
            applyMotorState(node, newValue);
        });
    }

    public static void bindTriggerState(Node node, ObservableObjectValue<MstopState> property) {
        applyTriggerState(node, property.get());
        property.addListener((ObservableValue<? extends MstopState> observable, MstopState oldValue, MstopState newValue) -> {
            applyTriggerState(node, newValue);
        });
    }

    public static void bindBoardState(Node node, ObservableObjectValue<DrivetrainState> property) {
        applyBoardState(node, property.get());
        property.addListener((ObservableValue<? extends DrivetrainState> observable, DrivetrainState oldValue, DrivetrainState newValue) -> {
            applyBoardState(node, newValue);
        });
    }

    /**
     * Same pattern as the other enum binders, written with an untyped lambda.
     */
    public static void bindFirmwareState(Node node, ObservableObjectValue<NodeType> property) {
        applyFirmwareState(node, property.get());
        property.addListener((ov, oldValue, newValue) -> applyFirmwareState(node, newValue));
    }

    public static void bindActiveState(Node node, ObservableBooleanValue property) {
        node.pseudoClassStateChanged(activeState, property.get());
        property.addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
            node.pseudoClassStateChanged(activeState, newValue);
        });
    }

    /**
     * A Tab is handled through its style class list, with toggleStyleClass adding or removing the
     * update class.
     */
    public static void bindTabUpdateClass(Tab tab, ObservableBooleanValue updateAvailableProperty) {
        String styleClass = "tn-TabPane_Tab-update";
        toggleStyleClass(tab, styleClass, updateAvailableProperty.get());
        updateAvailableProperty.addListener((ov, oldValue, newValue)
                -> toggleStyleClass(tab, styleClass, newValue));
    }

    /**
     * Sets warning when the node is enabled and at least one condition is true. For example,
     * conditions false and true on an enabled node give true. Disabling the node clears warning
     * even while conditions stay true, and with no conditions warning is always false.
     */
    public static void bindWarningIfAny(final Node node,
                                        final ObservableBooleanValue... conditions) {
        // The OR is recomputed over all conditions on each call rather than cached, so every
        // listener sees the current combined value.
        BooleanSupplier shouldShowWarning = () -> {
            if (node.isDisable()) return false;
            boolean shouldShow = false;
            for (ObservableBooleanValue condition : conditions) {
                shouldShow |= condition.get();
            }
            return shouldShow;
        };

        node.pseudoClassStateChanged(warningState, shouldShowWarning.getAsBoolean());
        // Listening to disabledProperty as well as to each condition makes warning re-evaluate
        // whenever any input changes.
        node.disabledProperty().addListener(observable -> node.pseudoClassStateChanged(warningState, shouldShowWarning.getAsBoolean()));
        for (ObservableBooleanValue condition : conditions)
            condition.addListener(observable -> node.pseudoClassStateChanged(warningState, shouldShowWarning.getAsBoolean()));
    }

    /**
     * Unlike bindWarningIfAny, this ignores whether the node is disabled.
     */
    public static void bindWarningState(Node node, ObservableBooleanValue condition) {
        node.pseudoClassStateChanged(warningState, condition.get());
        condition.addListener((ov, oldValue, newValue)
                -> node.pseudoClassStateChanged(warningState, newValue)
        );
    }

    public static void bindErrorState(Node node, ObservableBooleanValue condition) {
        node.pseudoClassStateChanged(errorState, condition.get());
        condition.addListener((ov, oldValue, newValue)
                -> node.pseudoClassStateChanged(errorState, newValue)
        );
    }

    /**
     * When state is one of the four listed values, only its class is on. Any other value,
     * including null, clears all four.
     */
    private static void applyLockState(Node node, LockState state) {
        node.pseudoClassStateChanged(unknownState, state == LockState.Unknown);
        node.pseudoClassStateChanged(unlockedState, state == LockState.Unlocked);
        node.pseudoClassStateChanged(lockedSenderState, state == LockState.LockedBySender);
        node.pseudoClassStateChanged(lockedOtherState, state == LockState.LockedByOther);
    }

    /**
     * Same one-of-five scheme for temperature. Since normal is shared, this also sets normal for
     * the trigger and drivetrain groups on the same node.
     */
    private static void applyMotorState(Node node, TemperatureState state) {
        node.pseudoClassStateChanged(unknownState, state == TemperatureState.Unknown);
        node.pseudoClassStateChanged(motorNormalState, state == TemperatureState.Normal);
        node.pseudoClassStateChanged(criticalState, state == TemperatureState.Critical);
        node.pseudoClassStateChanged(exceedMaxMotorState, state == TemperatureState.ExceedMaxMotor);
        node.pseudoClassStateChanged(exceedMaxBoardState, state == TemperatureState.ExceedMaxBoard);
    }

    /**
     * NotTriggered sets the shared normal class, and Triggered clears it.
     */
    private static void applyTriggerState(Node node, MstopState state) {
        node.pseudoClassStateChanged(unknownState, state == MstopState.Unknown);
        node.pseudoClassStateChanged(notTriggeredState, state == MstopState.NotTriggered);
        node.pseudoClassStateChanged(triggeredState, state == MstopState.Triggered);
    }

    private static void applyBoardState(Node node, DrivetrainState state) {
        node.pseudoClassStateChanged(unknownState, state == DrivetrainState.Unknown);
        node.pseudoClassStateChanged(normalState, state == DrivetrainState.Normal);
        // Both uncalibrated variants share needs-calibration. For example, UncalibratedCurrent
        // turns needs-calibration on and clears unknown, normal and safety-fault.
        node.pseudoClassStateChanged(needsCalibrationState, state == DrivetrainState.UncalibratedEffort ||
                state == DrivetrainState.UncalibratedCurrent);
        node.pseudoClassStateChanged(safetyFaultState, state == DrivetrainState.SafetyFault);
    }

    /**
     * Each listed NodeType value turns on its class and clears the other five; any other value
     * clears all six.
     */
    private static void applyFirmwareState(Node node, NodeType state) {
        // NodeType.Empty is shown with the shared "unknown" class.
        node.pseudoClassStateChanged(unknownState, state == NodeType.Empty);
        node.pseudoClassStateChanged(applicationState, state == NodeType.Application);
        node.pseudoClassStateChanged(bootloaderState, state == NodeType.Bootloader);
        node.pseudoClassStateChanged(bootloaderLoaderState, state == NodeType.BootloaderLoader);
        node.pseudoClassStateChanged(staleState, state == NodeType.Stale);
        node.pseudoClassStateChanged(categoryState, state == NodeType.Category);
    }

    /**
     * No listener is attached, so the caller must call this again on each connection change.
     */
    public static void applyConnectionState(Node node, ConnectionState state) {
        node.pseudoClassStateChanged(connectionOkState, state == ConnectionState.Connected);
        node.pseudoClassStateChanged(connectionErrorState, state == ConnectionState.Error);
        node.pseudoClassStateChanged(connectionDisabledState, state == ConnectionState.Disabled);
    }


    /**
     * Adds the class only when it is missing, so repeated true values keep at most one copy from
     * this method. When shouldHave is false, remove deletes that copy if present.
     */
    private static void toggleStyleClass(Styleable node, String styleClass, boolean shouldHave) {
        ObservableList<String> styles = node.getStyleClass();
        if (shouldHave) {
            if (!styles.contains(styleClass))
                styles.add(styleClass);
        } else {
            styles.remove(styleClass);
        }
    }

}
