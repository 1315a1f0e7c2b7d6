/*
 * Static JavaFX helpers for event windows, rendering setup, anchoring, window centring, recursive
 * node traversal, scroll wheel handling, index wrapping, task callbacks, disable bindings and
 * toggle groups. The methods are independent except that enableScrollPaneWheel walks the scene
 * graph through forEachDescendant.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableBooleanValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

public final class FxUtils {

    public static Executor fxExecutor = Platform::runLater;

    public static Window getEventWindow(ActionEvent event) {
        final Object source = event.getSource();
        if (source instanceof Node) {
            return ((Node) source).getScene().getWindow();
        }
        throw new IllegalArgumentException("Expected event source to be a Node. Found: " + source);
    }

    /**
     * This only has an effect if called before the JavaFX toolkit picks its rendering pipeline; on
     * other platforms, or when prism.order is already set, nothing changes.
     */
    public static void preferSoftwareRendering() {
        if (PlatformUtils.isUnix() && System.getProperty("prism.order") == null) {
            // use software rendering unless a rendering pipeline has been set explicitly
            System.setProperty("prism.order", "sw");
        }
    }

    public static void anchorToParentEdges(Node node) {
        AnchorPane.setBottomAnchor(node, 0.0);
        AnchorPane.setLeftAnchor(node,0.0);
        AnchorPane.setTopAnchor(node,0.0);
        AnchorPane.setRightAnchor(node,0.0);
    }

    public static void centerStageOn(Stage thisStage, Window referenceWindow) {
        // Each size change recentres the stage on the reference window; for example a reference at
        // x 100 with width 800 and a new width of 400 gives x = 100 + 400 - 200 = 300.
        ChangeListener<Number> widthListener = (value, oldWidth, newWidth)
                -> thisStage.setX(referenceWindow.getX() + referenceWindow.getWidth() / 2.0 - newWidth.doubleValue() / 2.0);

        ChangeListener<Number> heightListener = (value, oldHeight, newHeight)
                -> thisStage.setY(referenceWindow.getY() + referenceWindow.getHeight() / 2.0 - newHeight.doubleValue() / 2.0);

        thisStage.widthProperty().addListener(widthListener);
        thisStage.heightProperty().addListener(heightListener);
        // The listeners are removed once the stage is shown, so later resizing by the user does
        // not pull the stage back to the centre.
        thisStage.setOnShown((e) -> {
            thisStage.widthProperty().removeListener(widthListener);
            thisStage.heightProperty().removeListener(heightListener);
        });

        thisStage.show();
    }

    @SuppressWarnings("unchecked")
    public static <T> void forEachDescendant(Parent parent, Class<T> type, Consumer<T> action) {
        // Recursion happens before the type test, so a matching container's descendants are
        // handled before the container itself; the given parent itself is never tested.
        for (Node node : parent.getChildrenUnmodifiable()) {
            if (node instanceof Parent)
                forEachDescendant((Parent) node, type, action);
            if (type.isAssignableFrom(node.getClass())) {
                action.accept((T) node);
            }
        }
    }

    public static void enableScrollPaneWheel(Parent parent) {
        final double mouseSensitivityFactor = 3.0;
        forEachDescendant(parent, ScrollPane.class, sp -> {
            Node content = Check.notNull(sp.getContent(), "Scroll pane has no content!");
            // Scroll deltas are tripled and divided by the content size to give a fractional
            // change; for example a deltaY of -40 over content 1200 high raises the vertical value
            // by 120 / 1200 = 0.1.
            content.setOnScroll(e -> {
                Bounds viewportBounds = sp.getContent().getBoundsInLocal();
                double dX = e.getDeltaX() * mouseSensitivityFactor;
                if (dX != 0) sp.setHvalue(sp.getHvalue() - dX / viewportBounds.getWidth());
                double dY = e.getDeltaY() * mouseSensitivityFactor;
                if (dY != 0) sp.setVvalue(sp.getVvalue() - dY / viewportBounds.getHeight());
            });
        });
    }

    public static int wrapIndex(final int idx, final int nudgeRight, final int numIndices) {
        // Java's remainder keeps the dividend's sign, so a negative result is shifted up by
        // numIndices; for example idx 0, nudge -1 and 5 indices gives -1, corrected to 4. A
        // numIndices of 0 throws ArithmeticException.
        final int rawIdx = (idx + nudgeRight) % numIndices;
        final int correctedIdx = (rawIdx < 0) ? numIndices + rawIdx : rawIdx;
        return correctedIdx;
    }

    public static <T> void bindTaskCallbacks(Task<T> task, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // Any exception raised by get is routed to onError instead of onSuccess.
        task.setOnSucceeded(result -> {
            T value;
            try {
                value = task.get();
            } catch (Exception e) {
                onError.accept(e);
                return;
            }
            onSuccess.accept(value);
        });
        task.setOnFailed(result -> onError.accept(task.getException()));
        task.setOnCancelled(result -> {
            onError.accept(new CancellationException("cancelled by user"));
        });
    }

    public static void bindDisable(final ObservableBooleanValue observable, final Node... nodes) {
        for (Node node : nodes) {
            node.disableProperty().bind(observable);
        }
    }

    public static void runOnFxThread(Runnable runnable) {
        // Runs synchronously when already on the FX thread; otherwise it queues the runnable and
        // returns before it executes.
        if (Platform.isFxApplicationThread()) {
            runnable.run();
        } else {
            Platform.runLater(runnable);
        }
    }

    public static <T> void setValueUnbound(Property<T> property, T value) {
        // JavaFX refuses to set a bound property, so any binding is dropped before the value is
        // written.
        if (property.isBound()) {
            property.unbind();
        }
        property.setValue(value);
    }

    public static void keepToggleSelected(ToggleGroup group) {
        group.selectedToggleProperty().addListener((obs, oldVal, newVal) -> {
            // Clicking the selected toggle again would leave the group empty; restoring the old
            // toggle keeps one selected once something has been chosen.
            if (newVal == null && oldVal != null) {
                group.selectToggle(oldVal);
            }
        });
    }

}
