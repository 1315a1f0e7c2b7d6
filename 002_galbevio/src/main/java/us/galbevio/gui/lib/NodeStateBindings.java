/*
 * Mirrors observable states onto JavaFX nodes as CSS pseudo-classes, or onto a Tab as a style
 * class, so stylesheets can react to them. Each bind method first applies the current value, then
 * adds a listener that reapplies it on every change. The apply methods turn each pseudo-class on
 * only when the state matches its enum constant. A null state turns all of them off. The "unknown"
 * pseudo-class is shared by the lock, drive, trigger and node-type bindings. Listeners are never
 * removed, so each property keeps its node reachable.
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

public final class NodeStateBindings {

    private static final PseudoClass UNKNOWN = PseudoClass.getPseudoClass("unknown");
    private static final PseudoClass ACTIVE = PseudoClass.getPseudoClass("active");

    private static final PseudoClass UNLOCKED = PseudoClass.getPseudoClass("unlocked");
    private static final PseudoClass LOCKED_SENDER = PseudoClass.getPseudoClass("locked-sender");
    private static final PseudoClass LOCKED_OTHER = PseudoClass.getPseudoClass("locked-other");
    private static final PseudoClass NORMAL = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass CRITICAL = PseudoClass.getPseudoClass("critical");
    private static final PseudoClass EXCEED_MAX_MOTOR = PseudoClass.getPseudoClass("exceed-max-motor");
    private static final PseudoClass EXCEED_MAX_BOARD = PseudoClass.getPseudoClass("exceed-max-board");
    /**
     * This uses the same "normal" pseudo-class as NORMAL, so stylesheet rules for :normal match
     * both a normal drive state and a not-triggered stop state.
     */
    private static final PseudoClass NOT_TRIGGERED = PseudoClass.getPseudoClass("normal");
    private static final PseudoClass TRIGGERED = PseudoClass.getPseudoClass("triggered");

    private static final PseudoClass CONNECTION_OK = PseudoClass.getPseudoClass("connection-ok");
    private static final PseudoClass CONNECTION_ERROR = PseudoClass.getPseudoClass("connection-error");
    private static final PseudoClass CONNECTION_DISABLED = PseudoClass.getPseudoClass("connection-disabled");

    private static final PseudoClass APPLICATION = PseudoClass.getPseudoClass("application");
    private static final PseudoClass BOOTLOADER = PseudoClass.getPseudoClass("bootloader");
    private static final PseudoClass BOOTLOADER_LOADER = PseudoClass.getPseudoClass("bootloader-loader");
    private static final PseudoClass STALE = PseudoClass.getPseudoClass("stale");
    private static final PseudoClass CELL_CATEGORY = PseudoClass.getPseudoClass("category");

    private static final PseudoClass ERROR = PseudoClass.getPseudoClass("error");
    private static final PseudoClass WARNING = PseudoClass.getPseudoClass("warning");

    /**
     * The value is applied before the listener is added, so the node is styled at once rather than
     * only after the first change.
     */
    public static void bindLockState(Node node, ObservableObjectValue<LockState> property) {
        applyLockState(node, property.get());
        property.addListener((observable, oldValue, newValue) -> applyLockState(node, newValue));
    }

    /**
     * Exactly one flag ends up true for a non-null state. For example, LockedBySender sets only
     * locked-sender, and the other three are cleared.
     */
    private static void applyLockState(Node node, LockState state) {
        node.pseudoClassStateChanged(UNKNOWN, state == LockState.Unknown);
        node.pseudoClassStateChanged(UNLOCKED, state == LockState.Unlocked);
        node.pseudoClassStateChanged(LOCKED_SENDER, state == LockState.LockedBySender);
        node.pseudoClassStateChanged(LOCKED_OTHER, state == LockState.LockedByOther);
    }

    public static void bindDriveState(Node node, ObservableObjectValue<TemperatureState> property) {
        applyDriveState(node, property.get());
        property.addListener((observable, oldValue, newValue) -> applyDriveState(node, newValue));
    }

    private static void applyDriveState(Node node, TemperatureState state) {
        node.pseudoClassStateChanged(UNKNOWN, state == TemperatureState.Unknown);
        node.pseudoClassStateChanged(NORMAL, state == TemperatureState.Normal);
        node.pseudoClassStateChanged(CRITICAL, state == TemperatureState.Critical);
        node.pseudoClassStateChanged(EXCEED_MAX_MOTOR, state == TemperatureState.ExceedMaxMotor);
        node.pseudoClassStateChanged(EXCEED_MAX_BOARD, state == TemperatureState.ExceedMaxBoard);
    }

    public static void bindTriggerState(Node node, ObservableObjectValue<MstopState> property) {
        applyTriggerState(node, property.get());
        property.addListener((observable, oldValue, newValue) -> applyTriggerState(node, newValue));
    }

    private static void applyTriggerState(Node node, MstopState state) {
        node.pseudoClassStateChanged(UNKNOWN, state == MstopState.Unknown);
        node.pseudoClassStateChanged(NOT_TRIGGERED, state == MstopState.NotTriggered);
        node.pseudoClassStateChanged(TRIGGERED, state == MstopState.Triggered);
    }

    public static void bindNodeType(Node node, ObservableObjectValue<NodeType> property) {
        applyNodeType(node, property.get());
        property.addListener((observable, oldValue, newValue) -> applyNodeType(node, newValue));
    }

    /**
     * NodeType.Empty is shown through the shared "unknown" pseudo-class, not through a
     * pseudo-class of its own.
     */
    private static void applyNodeType(Node node, NodeType type) {
        node.pseudoClassStateChanged(UNKNOWN, type == NodeType.Empty);
        node.pseudoClassStateChanged(APPLICATION, type == NodeType.Application);
        node.pseudoClassStateChanged(BOOTLOADER, type == NodeType.Bootloader);
        node.pseudoClassStateChanged(BOOTLOADER_LOADER, type == NodeType.BootloaderLoader);
        node.pseudoClassStateChanged(STALE, type == NodeType.Stale);
        node.pseudoClassStateChanged(CELL_CATEGORY, type == NodeType.Category);
    }

    public static void bindActive(Node node, ObservableBooleanValue property) {
        node.pseudoClassStateChanged(ACTIVE, property.get());
        property.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(ACTIVE, newValue));
    }

    /**
     * This is a one-shot with no listener, so the caller must call it again whenever the
     * connection state changes. Null clears all three flags.
     */
    public static void applyConnectionState(Node node, ConnectionState state) {
        node.pseudoClassStateChanged(CONNECTION_OK, state == ConnectionState.Connected);
        node.pseudoClassStateChanged(CONNECTION_ERROR, state == ConnectionState.Error);
        node.pseudoClassStateChanged(CONNECTION_DISABLED, state == ConnectionState.Disabled);
    }

    /**
     * A Tab is Styleable but not a Node, so it has no pseudoClassStateChanged; a style class is
     * toggled instead.
     */
    public static void bindTabUpdate(Tab tab, ObservableBooleanValue property) {
        String className = "tn-TabPane_Tab-update";

        setStyleClass(tab, className, property.get());
        property.addListener((observable, oldValue, newValue) -> setStyleClass(tab, className, newValue));
    }

    /**
     * Turns WARNING on when any of the values is true, but only while the node is enabled. For
     * example, with a=false, b=true and the node enabled, the warning is on; disabling the node
     * turns it off. With no values the warning stays off.
     */
    public static void bindWarnings(Node node, ObservableBooleanValue... values) {
        // The result is recomputed from every value on each call, so one listener type serves
        // every source.
        BooleanSupplier eval = () -> {
            if (node.isDisable()) {
                return false;
            }
            boolean result = false;
            for (ObservableBooleanValue prop : values) {
                result |= prop.get();
            }
            return result;
        };

        node.pseudoClassStateChanged(WARNING, eval.getAsBoolean());
        // Disabling or enabling the node also recomputes the warning, because the disabled state
        // is part of the result.
        node.disabledProperty().addListener(o -> node.pseudoClassStateChanged(WARNING, eval.getAsBoolean()));

        for (ObservableBooleanValue prop : values) {
            // These are invalidation listeners; eval calls get() on each value, which revalidates
            // it so later invalidations fire again.
            prop.addListener(o -> node.pseudoClassStateChanged(WARNING, eval.getAsBoolean()));
        }

    }

    /**
     * This writes the same WARNING pseudo-class as bindWarnings. If both are used on one node,
     * whichever listener fired last decides the state.
     */
    public static void bindWarning(Node node, ObservableBooleanValue property) {
        node.pseudoClassStateChanged(WARNING, property.get());
        property.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(WARNING, newValue));
    }

    public static void bindError(Node node, ObservableBooleanValue property) {
        node.pseudoClassStateChanged(ERROR, property.get());
        property.addListener((observable, oldValue, newValue) -> node.pseudoClassStateChanged(ERROR, newValue));
    }

    /**
     * The contains check keeps at most one copy of the class, so a single remove is enough to
     * clear it.
     */
    private static void setStyleClass(Styleable tab, String className, boolean state) {
        ObservableList<String> styles = tab.getStyleClass();
        if (state) {
            if (!styles.contains(className)) {
                styles.add(className);
            }
        } else {
            styles.remove(className);
        }
    }

}
