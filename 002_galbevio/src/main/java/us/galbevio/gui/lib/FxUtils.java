/*
 * Static helpers for JavaFX code, grouped around a few patterns. Several methods move work onto
 * the FX thread, either directly or through the runLater-based executors. forEachDescendant walks
 * a node tree, including tab, scroll-pane and label content, and styleTooltips, applyScrollSpeed
 * and styleSplitPanes apply their settings through it. The observe and runOnChange helpers call
 * their callback once at once, register a listener and return a Runnable that removes it. The
 * remaining methods set system properties or install handlers at startup, bind visibility and
 * layout, and center stages on a parent window.
 */
package us.galbevio.gui.lib;

import fr.brouillard.oss.cssfx.CSSFX;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.awt.Desktop;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitResponse;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.application.ConditionalFeature;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableDoubleValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Control;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.transform.Rotate;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;


/**
 * General JavaFX utils
 */
public final class FxUtils {

    /**
     * busy is true only while the callback runs and is reset in finally even if the callback
     * throws; work the callback starts asynchronously is not covered.
     */
    public static EventHandler<ActionEvent> whileBusy(BooleanProperty busy, EventHandler<ActionEvent> callback) {
        return event -> {
            busy.set(true);
            try {
                callback.handle(event);
            } finally {
                busy.set(false);
            }
        };
    }

    /**
     * Moves the node by the opposite of the given vector, for example an axis of (1, 2, 3) gives
     * translations of (-1, -2, -3).
     */
    public static void setNegatedTranslation(Node node, Point3D axis) {
        node.setTranslateX(-axis.getX());
        node.setTranslateY(-axis.getY());
        node.setTranslateZ(-axis.getZ());
    }

    static {
        new Rotate(180.0, Rotate.X_AXIS);
        new Rotate(180.0, Rotate.Y_AXIS);
        new Rotate(180.0, Rotate.Z_AXIS);
    }

    public static Image loadImage(Class<?> resourceRoot, String path) {
        InputStream stream = resourceRoot.getResourceAsStream(path);
        // getResourceAsStream resolves the path relative to the class's package unless it starts
        // with a slash; a missing resource throws NullPointerException here instead of producing
        // an empty Image.
        if (stream == null) throw new NullPointerException(Checks.format("", new Object[]{}));
        return new Image(stream);
    }

    public static Node createGrowingSpacer() {
        Region r = new Region();
        // Setting ALWAYS for both box types lets the region absorb the spare space in either an
        // HBox or a VBox.
        VBox.setVgrow(r, Priority.ALWAYS);
        HBox.setHgrow(r, Priority.ALWAYS);
        return r;
    }

    public static boolean isScene3DSupported() {
        return Platform.isSupported(ConditionalFeature.SCENE3D);
    }

    public static <T extends Node> T addStyleClasses(T node, String... cssClasses) {
        node.getStyleClass().addAll(cssClasses);
        return node;
    }


    public static void addDefaultStylesheet(Parent node) {
        // orElseThrow raises NoSuchElementException when the stylesheet is not on the classpath.
        node.getStylesheets().add(Optional.ofNullable(FxUtils.class.getResource("/us/galbevio/gui/views/scope/scope.css"))
                .map(URL::toExternalForm)
                .orElseThrow());
    }

    public static void checkFxThread() {
        if (!Platform.isFxApplicationThread())
            throw new IllegalStateException("This must be executed on FX Application thread.");
    }

    @SuppressWarnings("ConstantConditions")
    public static Window getEventWindow(ActionEvent event) {
        Object source = event.getSource();
        if (source instanceof Node) {
            // The node must already be in a scene; a detached node makes getScene return null
            // here.
            return ((Node) source).getScene().getWindow();
        } else {
            throw new IllegalArgumentException("Expected event source to be a Node. Found: " + source);
        }
    }

    /**
     * Potentially disables hardware acceleration depending on preference.
     *
     * @param owner the preference owner
     */
    public static void configureRendering(Class<?> owner) {
        boolean disableHw = QuietPreferences.userNode(owner).getBoolean("DISABLE_HW_ACCELERATION", false);
        // "sw" selects the software graphics pipeline, which takes effect only if set before the
        // JavaFX toolkit starts.
        if (disableHw) System.setProperty("prism.order", "sw");
    }

    /**
     * Puts the runtime's bin directory in front of the native library path
     * when running as a packaged application.
     */
    public static void configureLibraryPath() {
        // Runs only when the debug flag is on and the jpackage.app-path property marks a packaged
        // launch. The runtime's bin directory is prepended, so a previous path "/a" becomes
        // "<java.home>/bin" plus the path separator plus "/a", and an empty previous path leaves
        // just the bin directory.
        if (DebugFlags.isLibraryPathFixEnabled() && System.getProperty("jpackage.app-path") != null) {
            Path javaBinPath = Path.of(System.getProperty("java.home"), "bin");
            String libraryPath = javaBinPath.toString();
            String previousLibraryPath = System.getProperty("java.library.path", "");
            if (!previousLibraryPath.isEmpty()) libraryPath += File.pathSeparator + previousLibraryPath;
            System.setProperty("java.library.path", libraryPath);
        }
    }


    public static <N extends Node> N anchorFill(N node) {
        return anchorEdges(node, 0);
    }

    public static <N extends Node> N anchorEdges(N node, double dist) {
        AnchorPane.setBottomAnchor(node, dist);
        AnchorPane.setLeftAnchor(node, dist);
        AnchorPane.setTopAnchor(node, dist);
        AnchorPane.setRightAnchor(node, dist);
        return node;
    }

    public static void showCentered(Stage stage, Window parent) {
        // While the stage is first sized, each size change recenters it, for example parent x 100
        // and width 800 with a stage width of 400 gives 100 + 400 - 200 = 300.
        ChangeListener<Number> horizontalCenter = (observable, oldValue, newValue) -> {
            double stageWidth = newValue.doubleValue();
            double parentWidth = parent.getWidth();
            double parentX = parent.getX();
            stage.setX(parentX + parentWidth / 2 - stageWidth / 2);
        };
        ChangeListener<Number> verticalCenter = (observable, oldValue, newValue) -> {
            double stageHeight = newValue.doubleValue();
            double parentHeight = parent.getHeight();
            double parentY = parent.getY();
            stage.setY(parentY + parentHeight / 2 - stageHeight / 2);
        };
        stage.widthProperty().addListener(horizontalCenter);
        stage.heightProperty().addListener(verticalCenter);

        // The listeners are removed once the stage is shown, so later resizing no longer moves it.
        stage.setOnShown(value -> {
            stage.widthProperty().removeListener(horizontalCenter);
            stage.heightProperty().removeListener(verticalCenter);
        });
        stage.show();
    }

    public static void whenSceneReady(Node node, Consumer<Scene> consumer) {
        if (node.getScene() != null) {
            consumer.accept(node.getScene());
        } else {
            // Without a scene yet, SceneReadyListener passes the next scene it sees to the
            // consumer once and then removes itself.
            node.sceneProperty().addListener(new SceneReadyListener(consumer, node));
        }
    }

    /**
     * Runs the action whenever the window of the node's scene is hidden, once that scene is set.
     */
    public static void whenWindowHidden(Node node, Runnable action) {
        // The window listener sees only window changes made after it is added, and each new window
        // gets its own hidden handler; none of these handlers is removed.
        whenSceneReady(node, scene -> scene.windowProperty().addListener((obs, oldWindow, window) -> {
            if (window != null) window.addEventHandler(WindowEvent.WINDOW_HIDDEN, e -> action.run());
        }));
    }

    public static Image snapshotOf(Node node) {
        // Passing null makes snapshot allocate a new WritableImage sized to the node's bounds.
        return node.snapshot(new SnapshotParameters(), null);
    }


    public static void copyImageToClipboard(Image image) {
        Clipboard clipboard = Clipboard.getSystemClipboard();
        ClipboardContent content = new ClipboardContent();
        content.putImage(image);
        clipboard.setContent(content);
    }

    public static BooleanProperty invert(BooleanProperty property) {
        // The property is flipped in place and returned; setting a bound property throws a
        // RuntimeException.
        property.set(!property.get());
        return property;
    }


    public static <T> void forEachDescendant(Node node, Class<T> clazz, Consumer<T> action) {
        while (node != null) {

            // The cast is unchecked but guarded by isAssignableFrom, so action only receives nodes
            // of type T.
            if (clazz.isAssignableFrom(node.getClass()))
                action.accept((T) node);

            if (node instanceof Parent) {
                for (Node child : ((Parent) node).getChildrenUnmodifiable())
                    forEachDescendant(child, clazz, action);
            }

            // Besides the scene-graph children, the loop follows extra links: each tab's styleable
            // node and content, with TabPane ending the loop, or the ScrollPane content or Labeled
            // graphic, which becomes the next node. A null next node ends the walk.
            if (node instanceof Control) {
                if (node instanceof TabPane) {
                    for (Tab tab : ((TabPane) node).getTabs()) {
                        forEachDescendant(tab.getStyleableNode(), clazz, action);
                        forEachDescendant(tab.getContent(), clazz, action);
                    }
                    break;
                } else if (node instanceof ScrollPane) {
                    node = ((ScrollPane) node).getContent();
                } else if (node instanceof Labeled) {
                    node = ((Labeled) node).getGraphic();
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    public static void styleTooltips(Parent root) {
        forEachDescendant(root, Control.class, control -> {
            Tooltip tooltip = control.getTooltip();
            if (tooltip == null) return;

            // Timing
            TooltipDelays.applyTooltipTimings(tooltip);

            // Wrapping
            tooltip.setMaxWidth(200);
            tooltip.setWrapText(true);
        });
    }

    public static Tooltip createTooltip(String text) {
        Tooltip tooltip = new Tooltip(text);
        // Uses the same timing and 200-pixel wrapping that styleTooltips applies to existing
        // tooltips.
        TooltipDelays.applyTooltipTimings(tooltip);
        tooltip.setMaxWidth(200);
        tooltip.setWrapText(true);
        return tooltip;
    }


    public static void applyScrollSpeed(Parent root) {
        forEachDescendant(root, ScrollPane.class, pane -> {
            // Every ScrollPane must have content when this runs, or checkNotNull fails. The
            // handler sits on the content rather than the pane.
            Checks.checkNotNull(pane.getContent(), "Scroll pane has no content!")
                    .setOnScroll(event -> {
                        Bounds bounds = pane.getContent().getBoundsInLocal();
                        // The delta is tripled and divided by the content size to get a change on
                        // the 0 to 1 scroll scale; for example deltaY -40 with content 1200 high
                        // raises vvalue by 120/1200 = 0.1. A zero speed skips the update.
                        double hSpeed = event.getDeltaX() * 3;
                        if (hSpeed != 0) pane.setHvalue(pane.getHvalue() - hSpeed / bounds.getWidth());
                        double vSpeed = event.getDeltaY() * 3;
                        if (vSpeed != 0) pane.setVvalue(pane.getVvalue() - vSpeed / bounds.getHeight());
                    });
        });
    }

    public static void styleSplitPanes(Parent root) {
        forEachDescendant(root, SplitPane.class, SplitPaneHandle::applySkin);
    }


    public static int wrapIndex(int currentIndex, int change, int max) {
        // Java's % keeps the dividend's sign, so a negative result is shifted up; for example (0 -
        // 1) % 5 = -1 becomes 4, and (3 + 4) % 5 gives 2. A max of 0 throws ArithmeticException.
        int wrappedIndex = (currentIndex + change) % max;
        return wrappedIndex < 0 ? max + wrappedIndex : wrappedIndex;
    }

    public static Executor uiExecutor = Platform::runLater;

    public static <T> void onTaskDone(Task<T> task, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // These setters replace any handlers already on the task. A failing get() on success is
        // routed to onError, so onSuccess runs only with a value that was obtained.
        task.setOnSucceeded(event -> {
            T value;
            try {
                value = task.get();
            } catch (Exception ex) {
                onError.accept(ex);
                return;
            }
            onSuccess.accept(value);
        });
        task.setOnFailed(event -> onError.accept(task.getException()));
        // A cancelled task reaches onError as a CancellationException, not through onSuccess.
        task.setOnCancelled(event -> onError.accept(new CancellationException("cancelled by user")));
    }

    public static void bindBidirectional(BooleanProperty a, BooleanProperty b) {
        // The equality checks stop the two listeners from re-triggering each other. Only later
        // changes are mirrored, so the two values are not synced at call time and the listeners
        // are never removed.
        a.addListener((observable, oldValue, newValue) -> {
            if (b.get() != newValue) b.set(newValue);
        });
        b.addListener((observable, oldValue, newValue) -> {
            if (a.get() != newValue) a.set(newValue);
        });
    }

    public static void disableNodesWhen(ObservableBooleanValue isDisabled, Node... nodes) {
        for (Node node : nodes) {
            // Once bound, calling setDisable on these nodes throws until they are unbound.
            node.disableProperty().bind(isDisabled);
        }
    }

    /**
     * Each node takes layout space only while it is visible.
     */
    public static void bindManagedToVisible(Node... nodes) {
        for (Node node : nodes) {
            node.managedProperty().bind(node.visibleProperty());
        }
    }

    public static void bindVisibleAndManaged(Node node, ObservableBooleanValue visible) {
        node.visibleProperty().bind(visible);
        // Both properties follow the same value, so a hidden node also gives up its layout space.
        node.managedProperty().bind(visible);
    }

    public static void hideNodes(Node... nodes) {
        for (Node node : nodes) {
            // Setting these on a node whose visible or managed property is bound throws a
            // RuntimeException.
            node.setVisible(false);
            node.setManaged(false);
        }
    }

    public static void runOnFxThread(Runnable action) {
        // On the FX thread the action runs before this returns; from other threads it is only
        // queued, so the caller cannot rely on it having finished.
        if (Platform.isFxApplicationThread()) {
            action.run();
        } else {
            Platform.runLater(action);
        }
    }

    public static <T> void supplyAsyncThen(Supplier<T> supplyAction, Consumer<T> consumeAction) {
        // The supplier runs on the common ForkJoinPool and the consumer through uiExecutor; if the
        // supplier throws, the consumer is not called.
        CompletableFuture.supplyAsync(supplyAction)
                .thenAcceptAsync(consumeAction, FxUtils.uiExecutor);
    }

    public static <T> void setValueUnbound(Property<T> property, T value) {
        // Unbinding first lets setValue succeed on a property that was bound.
        if (property.isBound())
            property.unbind();
        property.setValue(value);
    }

    public static void keepToggleSelected(ToggleGroup group) {
        group.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            // A change to null from a selected toggle is undone, so once a toggle is selected one
            // always stays selected; a group that starts with none selected is left alone.
            if (newValue == null && oldValue != null)
                group.selectToggle(oldValue); // Prevent de-selection
        });
    }

    public static Runnable observeDouble(DoubleConsumer consumer, ObservableDoubleValue value) {
        // Reading value.get() inside the listener revalidates the observable, so later
        // invalidations keep firing; the consumer also receives the current value once before this
        // returns.
        var listener = (InvalidationListener) observable -> consumer.accept(value.get());
        value.addListener(listener);
        consumer.accept(value.get());
        return () -> value.removeListener(listener);
    }

    public static Runnable observeBoolean(BooleanConsumer consumer, ObservableBooleanValue bool) {
        // Same pattern as observeDouble: the consumer gets the current value at once and on every
        // invalidation, and the returned Runnable removes the listener.
        var listener = (InvalidationListener) observable -> consumer.accept(bool.get());
        bool.addListener(listener);
        consumer.accept(bool.get());
        return () -> bool.removeListener(listener);
    }

    public static void runWhenSelected(Tab tab, Runnable action) {
        // Runs only on a change to selected, not for a tab that is already selected when this is
        // called.
        tab.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                action.run();
            }
        });
    }

    public static BooleanProperty autoScrollProperty(ScrollPane scrollPane) {
        var autoScroll = new SimpleBooleanProperty(false);
        // The pane starts scrolled to the bottom.
        scrollPane.setVvalue(scrollPane.getVmax());
        scrollPane.vvalueProperty().addListener((observable, oldValue, newValue) -> {
            // While autoScroll is true, the first move down from vmax is undone by snapping back
            // to vmax, and the flag is then cleared, so this happens once per setting to true.
            if (autoScroll.get()
                    && oldValue.doubleValue() >= scrollPane.getVmax()
                    && newValue.doubleValue() < scrollPane.getVmax()) {
                scrollPane.setVvalue(scrollPane.getVmax());
                autoScroll.set(false);
            }
        });
        return autoScroll;
    }

    public static boolean isEffectivelyVisible(Node node) {
        // A node outside any scene counts as not visible; otherwise every ancestor up to the root
        // must be visible.
        if (node.getScene() == null) return false;
        while (node != null) {
            if (!node.isVisible()) return false;
            node = node.getParent();
        }
        return true;
    }

    public static Runnable runOnChange(Runnable r, Observable... observables) {
        // One listener serves all observables; r runs once immediately, and the returned Runnable
        // removes the listener from each of them.
        var listener = (InvalidationListener) observable -> r.run();
        for (Observable observable : observables) {
            observable.addListener(listener);
        }
        r.run();
        return () -> {
            for (Observable observable : observables) {
                observable.removeListener(listener);
            }
        };
    }


    // Moved from the 001 copy: members its callers use under these names.

    public static Executor fxExecutor = Platform::runLater;

    public static void preferSoftwareRendering() {
        // Applies only on Unix systems and only when prism.order has not already been set.
        if (OsUtils.isUnix() && System.getProperty("prism.order") == null) {
            // use software rendering unless a rendering pipeline has been set explicitly
            System.setProperty("prism.order", "sw");
        }
    }

    public static void anchorToParentEdges(Node node) {
        // Same anchoring as anchorFill, but without returning the node.
        AnchorPane.setBottomAnchor(node, 0.0);
        AnchorPane.setLeftAnchor(node,0.0);
        AnchorPane.setTopAnchor(node,0.0);
        AnchorPane.setRightAnchor(node,0.0);
    }

    public static void centerStageOn(Stage thisStage, Window referenceWindow) {
        // Repeats showCentered: the stage follows the reference window's center until it is shown,
        // and the listeners are then removed.
        ChangeListener<Number> widthListener = (value, oldWidth, newWidth)
                -> thisStage.setX(referenceWindow.getX() + referenceWindow.getWidth() / 2.0 - newWidth.doubleValue() / 2.0);

        ChangeListener<Number> heightListener = (value, oldHeight, newHeight)
                -> thisStage.setY(referenceWindow.getY() + referenceWindow.getHeight() / 2.0 - newHeight.doubleValue() / 2.0);

        thisStage.widthProperty().addListener(widthListener);
        thisStage.heightProperty().addListener(heightListener);
        thisStage.setOnShown((e) -> {
            thisStage.widthProperty().removeListener(widthListener);
            thisStage.heightProperty().removeListener(heightListener);
        });

        thisStage.show();
    }

    public static Group createGroup() {
        return new Group();
    }

    /**
     * A probe node: kept out of layout and not drawn, while CSS still applies to it.
     */
    public static <N extends Node> N prepare(N node) {
        node.setManaged(false);
        node.setVisible(false);
        return node;
    }

    // Moved from the 011 copy: what 008's launcher calls as FxContext.setApplication and afterStartup.

    /**
     * Installs a desktop quit handler that stops the application on the FX thread
     * (waiting up to one second) before quitting.
     *
     * @param app to shutdown
     */
    public static void installQuitHandler(Application app) {
        // The check uses this package's Platform class, not JavaFX's, and the handler is installed
        // only on a Mac.
        if (!us.galbevio.gui.lib.Platform.isMac()) return;
        Desktop.getDesktop().setQuitHandler((QuitEvent event, QuitResponse response) -> {
            try {
                // app.stop runs on the FX thread, with runLater acting as the executor, and the
                // handler waits at most one second. A timeout or failure is printed, and the quit
                // still goes ahead.
                CompletableFuture.runAsync(() -> {
                    try {
                        app.stop();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }, Platform::runLater).get(1, TimeUnit.SECONDS);
            } catch (Exception e) {
                System.err.println("Failed to stop: " + e.toString());
            }
            response.performQuit();
        });
    }

    /**
     * Starts the CSSFX live styling tool unless running as a packaged application.
     */
    public static void startCssfx() {
        if (System.getProperty("jpackage.app-path") == null) {
            try {
                // NoClassDefFoundError is caught because the CSSFX library may be absent at
                // runtime; in that case only a message is printed.
                CSSFX.start();
            } catch (NoClassDefFoundError e) {
                System.err.println("CSSFX was not found on the classpath.");
            }
        }
    }

}
