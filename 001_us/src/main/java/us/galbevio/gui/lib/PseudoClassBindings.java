/*
 * Keeps CSS pseudo-classes and one style class on JavaFX nodes in step with observable state
 * values. Each public bind method applies the current value once and then adds a listener that
 * reapplies it on every change, so the node is styled correctly before the first change arrives.
 * The enum-based binds go through private update methods that switch on the one pseudo-class
 * matching the constant and clear the others. The boolean binds toggle a single pseudo-class. No
 * listener is ever removed, so each call adds one more listener for the lifetime of the
 * observable.
 */
package us.galbevio.gui.lib;

import java.util.function.BooleanSupplier;

import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableObjectValue;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.css.Styleable;
import javafx.scene.Node;
import javafx.scene.control.Tab;

public final class PseudoClassBindings {

    /**
     * A null lock state clears all four lock pseudo-classes, because every comparison in
     * updateLockState is then false.
     */
    public static void bindLockState(Node node, ObservableObjectValue<LockState> lockState) {
        updateLockState(node, lockState.get());
        lockState.addListener((observable, oldValue, newValue) -> updateLockState(node, newValue));
    }
    public static void bindMotorState(Node node, ObservableObjectValue<TemperatureState> motorState) {
        updateMotorState(node, motorState.get());
        motorState.addListener((observable, oldValue, newValue) -> updateMotorState(node, newValue));
    }
    public static void bindTriggerState(Node node, ObservableObjectValue<MstopState> triggerState) {
        updateTriggerState(node, triggerState.get());
        triggerState.addListener((observable, oldValue, newValue) -> updateTriggerState(node, newValue));
    }
    public static void bindNodeType(Node node, ObservableObjectValue<NodeType> nodeType) {
        updateNodeType(node, nodeType.get());
        nodeType.addListener((observable, oldValue, newValue) -> updateNodeType(node, newValue));
    }
    public static void bindActive(Node node, ObservableBooleanValue active) {
        node.pseudoClassStateChanged(activeState, active.get());
        active.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(activeState, newValue));
    }
    /**
     * Uses a style class rather than a pseudo-class, so CSS matches the tab through the class
     * name, not a colon selector.
     */
    public static void bindTabUpdate(Tab tab, ObservableBooleanValue update) {
        String className = "tn-TabPane_Tab-update";
        setStyleClass(tab, className, update.get());
        update.addListener((observable, oldValue, newValue) -> setStyleClass(tab, className, newValue));
    }
    /**
     * Sets :warning when at least one of the given values is true and the node is enabled. For
     * example, with values false and true on an enabled node the warning is on. Disabling the node
     * turns it off, and enabling it again turns it back on, because the disabled property is
     * watched too. With no values passed, the warning stays off.
     */
    public static void bindWarningAny(Node node, ObservableBooleanValue ...anyWarning) {
        final BooleanSupplier checkWarning = () -> {
            if (node.isDisable())
                return false; // don't warn if the node is disabled
            boolean warn = false;
            for (ObservableBooleanValue value : anyWarning)
                warn |= value.get();
            return warn;
        };
        node.pseudoClassStateChanged(warningState, checkWarning.getAsBoolean());
        node.disabledProperty().addListener(observable -> node.pseudoClassStateChanged(warningState, checkWarning.getAsBoolean()));
        // Invalidation listeners recompute the whole OR through checkWarning, since one value's
        // new state alone cannot decide the result.
        for (ObservableBooleanValue value : anyWarning)
            value.addListener(observable -> node.pseudoClassStateChanged(warningState, checkWarning.getAsBoolean()));
    }
    public static void bindWarning(Node node, ObservableBooleanValue anyWarning) {
        node.pseudoClassStateChanged(warningState, anyWarning.get());
        anyWarning.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(warningState, newValue));
    }
    public static void bindError(Node node, ObservableBooleanValue anyError) {
        node.pseudoClassStateChanged(errorState, anyError.get());
        anyError.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(errorState, newValue));
    }

    /**
     * unknownState is set by all four update methods, so if two of these binds target the same
     * node, whichever update ran last decides :unknown.
     */
    private static void updateLockState(Node node, LockState state) {
        node.pseudoClassStateChanged(PseudoClassBindings.unknownState, state == LockState.Unknown);
        node.pseudoClassStateChanged(PseudoClassBindings.unlockedState, state == LockState.Unlocked);
        node.pseudoClassStateChanged(PseudoClassBindings.lockedSenderState, state == LockState.LockedBySender);
        node.pseudoClassStateChanged(PseudoClassBindings.lockedOtherState, state == LockState.LockedByOther);
    }
    private static void updateMotorState(Node node, TemperatureState state) {
        node.pseudoClassStateChanged(PseudoClassBindings.unknownState, state == TemperatureState.Unknown);
        node.pseudoClassStateChanged(PseudoClassBindings.normalState, state == TemperatureState.Normal);
        node.pseudoClassStateChanged(PseudoClassBindings.criticalState, state == TemperatureState.Critical);
        node.pseudoClassStateChanged(PseudoClassBindings.exceedMaxMotorState, state == TemperatureState.ExceedMaxMotor);
        node.pseudoClassStateChanged(PseudoClassBindings.exceedMaxBoardState, state == TemperatureState.ExceedMaxBoard);
    }
    private static void updateTriggerState(Node node, MstopState state) {
        node.pseudoClassStateChanged(PseudoClassBindings.unknownState, state == MstopState.Unknown);
        node.pseudoClassStateChanged(PseudoClassBindings.notTriggeredState, state == MstopState.NotTriggered);
        node.pseudoClassStateChanged(PseudoClassBindings.triggeredState, state == MstopState.Triggered);
    }
    /**
     * The Empty constant maps to :unknown; there is no separate empty pseudo-class.
     */
    private static void updateNodeType(Node node, NodeType state) {
        node.pseudoClassStateChanged(PseudoClassBindings.unknownState, state == NodeType.Empty);
        node.pseudoClassStateChanged(PseudoClassBindings.applicationState, state == NodeType.Application);
        node.pseudoClassStateChanged(PseudoClassBindings.bootloaderState, state == NodeType.Bootloader);
        node.pseudoClassStateChanged(PseudoClassBindings.bootloaderLoaderState, state == NodeType.BootloaderLoader);
        node.pseudoClassStateChanged(PseudoClassBindings.staleState, state == NodeType.Stale);
        node.pseudoClassStateChanged(PseudoClassBindings.categoryState, state == NodeType.Category);
    }

    /**
     * The contains check stops the class from being added twice, since a style class list accepts
     * duplicates; remove then only has one copy to drop.
     */
    private static void setStyleClass(Styleable node, String className, boolean value) {
        ObservableList<String> style = node.getStyleClass();
        if (value) {
            if (!style.contains(className))
                style.add(className);
        } else style.remove(className);
    }

    /**
     * PseudoClass.getPseudoClass returns the same instance for the same name, so these constants
     * match any other use of these names in the scene.
     */
    private final static PseudoClass unknownState = PseudoClass.getPseudoClass("unknown");
    private final static PseudoClass activeState = PseudoClass.getPseudoClass("active");
    private final static PseudoClass unlockedState = PseudoClass.getPseudoClass("unlocked");
    private final static PseudoClass lockedSenderState = PseudoClass.getPseudoClass("locked-sender");
    private final static PseudoClass lockedOtherState = PseudoClass.getPseudoClass("locked-other");
    private final static PseudoClass normalState = PseudoClass.getPseudoClass("normal");
    private final static PseudoClass criticalState = PseudoClass.getPseudoClass("critical");
    private final static PseudoClass exceedMaxMotorState = PseudoClass.getPseudoClass("exceed-max-motor");
    private final static PseudoClass exceedMaxBoardState = PseudoClass.getPseudoClass("exceed-max-board");
    /**
     * Shares the name normal with normalState, so one :normal CSS rule matches both a
     * not-triggered stop and a normal temperature.
     */
    private final static PseudoClass notTriggeredState = PseudoClass.getPseudoClass("normal");
    private final static PseudoClass triggeredState = PseudoClass.getPseudoClass("triggered");
    private final static PseudoClass applicationState = PseudoClass.getPseudoClass("application");
    private final static PseudoClass bootloaderState = PseudoClass.getPseudoClass("bootloader");
    private final static PseudoClass bootloaderLoaderState = PseudoClass.getPseudoClass("bootloader-loader");
    private final static PseudoClass staleState = PseudoClass.getPseudoClass("stale");
    private final static PseudoClass categoryState = PseudoClass.getPseudoClass("category");
    private final static PseudoClass errorState = PseudoClass.getPseudoClass("error");
    private final static PseudoClass warningState = PseudoClass.getPseudoClass("warning");

}
