/*
 * Static helpers for JavaFX UI code: CSSFX startup and stylesheets, showing, hiding and anchoring
 * nodes, window placement and pop-out stages, image and icon loading, clipboard and file
 * drag-and-drop, and moving work between background threads and the FX Application thread. The
 * helpers are independent of one another. Many change the node, property or scene passed in and
 * return it for chaining. Others return a Runnable that removes the listener they registered. The
 * only shared state is the public fxExecutor, which supplyAsyncThenFx uses to hand results back to
 * the FX thread.
 */
package us.galbevio.gui.lib;

import fr.brouillard.oss.cssfx.CSSFX;

import java.awt.Desktop;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitResponse;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.application.ConditionalFeature;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableDoubleValue;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Point3D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.transform.Rotate;
import javafx.stage.Stage;
import javafx.stage.Window;

import us.galbevio.gui.Styles;
import us.galbevio.gui.controls.Observables;
import us.galbevio.gui.views.scope.ScopeView;

@SuppressWarnings("WeakerAccess")
public final class FxUtils {

    /**
     * Executor that supplyAsyncThenFx uses for its callbacks; by default it queues work with
     * Platform.runLater, and assigning another Executor redirects where those callbacks run.
     */
    public static Executor fxExecutor = Platform::runLater;

    /**
     * Starts the CSSFX live styling tool if it is enabled for this environment.
     */
    public static void startCssfx() {
        // CSSFX is started only in non-release, non-test runs; a missing CSSFX jar surfaces as
        // NoClassDefFoundError at the CSSFX.start call and is reported instead of aborting
        // startup.
        if (!SystemInfo.isReleaseBuild() && !Environment.isTestRun()) {
            try {
                CSSFX.start();
            } catch (NoClassDefFoundError e) {
                System.err.println("CSSFX was not found on the classpath.");
            }
        }
    }

    public static boolean isCssfxAvailable() {
        try {
            // Touching the class literal forces CSSFX to load, so an absent library throws
            // NoClassDefFoundError here and the method reports false.
            CSSFX.class.getName();
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    // Guard that prevents recursive actions. Useful in case UI elements and View models are bound to each other.
    public static EventHandler<ActionEvent> guardedHandler(final BooleanProperty changing, final EventHandler<ActionEvent> delegate) {
        // The flag is true only while the delegate runs and is reset in finally even if the
        // delegate throws, so listeners on bound view-model properties can read it to tell that a
        // change came from this handler.
        return (ActionEvent e) -> {
            changing.set(true);
            try {
                delegate.handle(e);
            } finally {
                changing.set(false);
            }
        };
    }

    // Negates the translation of this node (its parent transforms)
    public static void negateTranslate(Node node, Point3D translation) {
        // Each axis is set to the negated component, e.g. a translation of (5, -2, 3) gives the
        // node (-5, 2, -3).
        node.setTranslateX(-translation.getX());
        node.setTranslateY(-translation.getY());
        node.setTranslateZ(-translation.getZ());
    }

    public static Image loadImage(Class<?> c, String path) {
        // The path is resolved relative to the package of the given class unless it starts with
        // "/".
        InputStream stream = c.getResourceAsStream(path);
        // A missing resource yields a null stream, which is reported with the path rather than
        // passed on to the Image constructor.
        if (stream == null) {
            throw new NullPointerException(LangUtils.format("Image not found: %s", path));
        }
        return new Image(stream);
    }

    public static Node createGrowRegion() {
        // An empty Region with ALWAYS grow in both directions absorbs the spare space in an HBox
        // or VBox and pushes the siblings after it to the far end.
        Region growPadding = new Region();
        VBox.setVgrow(growPadding, Priority.ALWAYS);
        HBox.setHgrow(growPadding, Priority.ALWAYS);
        return growPadding;
    }

    public static boolean isScene3DSupported() {
        return Platform.isSupported(ConditionalFeature.SCENE3D);
    }

    public static <T extends Node> T addStyleClasses(T node, String... styleClasses) {
        node.getStyleClass().addAll(styleClasses);
        return node;
    }

    public static void addDefaultStylesheet(Parent node) {
        node.getStylesheets().add(Styles.DEFAULT_STYLESHEET);
    }

    public static void addLegacyStylesheet(Parent node) {
        // The stylesheet is looked up next to ScopeView; if it is absent, orElseThrow raises
        // NoSuchElementException instead of adding a null URL.
        node.getStylesheets().add(Optional.ofNullable(ScopeView.class.getResource("scope-legacy.css"))
                .map(URL::toExternalForm)
                .orElseThrow());
    }

    /**
     * Throws an exception if not called on the JavaFX Application thread.
     */
    public static void checkFxThread() {
        if (!Platform.isFxApplicationThread())
            throw new IllegalStateException("This must be executed on FX Application thread.");
    }

    public static Optional<List<Image>> loadIconsFromDirectory(Path path, String glob) {
        // Matching files are decoded in the order the DirectoryStream yields them, so icon order
        // follows the file system and not the file names.
        List<Image> icons = new ArrayList<>(8); // that's a lot of icon sizes!

        // Try loading the icons
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(path, glob)) {
            for (Path iconPath : stream) {
                try (InputStream input = Files.newInputStream(iconPath)) {
                    icons.add(new Image(input));
                }
            }
        } catch (IOException e) {
            // Any IOException, whether from opening the directory or from reading a single file,
            // aborts the whole load and is rethrown unchecked.
            throw new RuntimeException("Failed to load icons", e);
        }

        // Return empty if no icons were found
        if (icons.isEmpty()) {
            // An empty result means nothing matched the glob, so callers can keep their default
            // icons.
            return Optional.empty();
        } else {
            return Optional.of(icons);
        }
    }

    public static void bindManagedToVisible(Node... nodes) {
        for (Node node : nodes) {
            // Binding managed to visible makes a hidden node give up its layout space; afterwards
            // setManaged on these nodes throws because the property is bound.
            node.managedProperty().bind(node.visibleProperty());
        }
    }

    public static <T extends Node> T hideAndUnmanage(T node) {
        // Both flags are cleared so the node is neither drawn nor given space in its parent's
        // layout.
        node.setVisible(false);
        node.setManaged(false);
        return node;
    }

    public static <T extends Node> T bindVisibility(T node, ObservableBooleanValue showCondition) {
        // Both properties follow the same condition, so the node appears and takes layout space
        // only while the condition is true, and it collapses otherwise.
        node.visibleProperty().bind(showCondition);
        node.managedProperty().bind(showCondition);
        return node;
    }

    public static void hideAll(Node... nodes) {
        for (Node node : nodes)
            hideAndUnmanage(node);
    }

    public static Group newGroup(Node... nodes) {
        // The new group starts hidden and unmanaged; callers show it later, for example through
        // bindVisibility.
        return hideAndUnmanage(new Group(nodes));
    }

    public static Window getWindowFromEvent(ActionEvent event) {
        Object source = event.getSource();
        // Only Node sources are handled; a source such as a MenuItem is not a Node and leads to
        // the IllegalArgumentException below.
        if (source instanceof Node) {
            // A node that is not in a scene makes getScene() return null, and this line then
            // throws NullPointerException.
            return ((Node) source).getScene().getWindow();
        }
        throw new IllegalArgumentException("Expected event source to be a Node. Found: " + source);
    }

    public static Window getWindow2(Node node) {
        // The node must already be in a scene; otherwise getScene() is null and this throws
        // NullPointerException.
        return node.getScene().getWindow();
    }

    public static void configureHardwareAcceleration(Class<?> optionClass) {
        // AppOptions.load runs before forClass is read; the option defaults to false when it is
        // not set.
        AppOptions.load();
        // prism.order=sw selects the software rendering pipeline, and Prism reads this property
        // when the toolkit starts, so the call must come before the JavaFX application launches.
        if (AppOptions.forClass(optionClass).getBoolean("DISABLE_HW_ACCELERATION", false))
            System.setProperty("prism.order", "sw");
    }

    public static void fixJavaLibraryPath() {
        // The path is changed only on Windows, and only when jpackage.app-path is set, which holds
        // for launches from a jpackage launcher.
        if (SystemInfo.isWindows() && System.getProperty("jpackage.app-path") != null) {
            String frameworksDir = Path.of(System.getProperty("java.home"), "bin").toString();
            String oldPath = System.getProperty("java.library.path", "");
            // The runtime's bin directory is put first so it is searched before the existing
            // entries; an empty old path gives just that directory, with no trailing separator.
            String newPath = oldPath.isEmpty()
                    ? frameworksDir
                    : frameworksDir + File.pathSeparator + oldPath;
            System.setProperty("java.library.path", newPath);
        }
    }

    public static <N extends Node> N anchorToParentEdges(N child) {
        // An offset of 0 stretches the child to fill its AnchorPane.
        return anchorToEdges(child, 0);
    }

    public static <N extends Node> N anchorToEdges(N child, double offset) {
        // The anchors are stored on the child and take effect only while it sits in an AnchorPane.
        AnchorPane.setBottomAnchor(child, offset);
        AnchorPane.setLeftAnchor(child, offset);
        AnchorPane.setTopAnchor(child, offset);
        AnchorPane.setRightAnchor(child, offset);
        return child;
    }

    public static void centerStageOn(Stage stage, Window parent) {
        // The stage's width and height are set while it is first shown, so centering happens in
        // these listeners. For example, a parent at x=100 with width 800 and a stage 400 wide
        // gives x = 100 + 400 - 200 = 300.
        final ChangeListener<Number> onWidthChange = (v, ignore, newValue) -> {
            double w = newValue.doubleValue();
            stage.setX(parent.getX() + parent.getWidth() / 2 - w / 2);
        };
        final ChangeListener<Number> onHeightChange = (v, ignore, newValue) -> {
            double h = newValue.doubleValue();
            stage.setY(parent.getY() + parent.getHeight() / 2 - h / 2);
        };

        stage.widthProperty().addListener(onWidthChange);
        stage.heightProperty().addListener(onHeightChange);

        // Cleanup after initial show
        stage.setOnShown(e -> {
            stage.widthProperty().removeListener(onWidthChange);
            stage.heightProperty().removeListener(onHeightChange);
        });
        stage.show();
    }

    public static void popOutOnAction(final Button button,
                                      final Pane node, final String titleText) {
        final BooleanProperty isFirstUsage = new SimpleBooleanProperty(true);
        // The parent is captured at call time, so the node must already be a child of a Pane;
        // later re-parenting is not followed.
        final Pane parent = (Pane) node.getParent();

        // The button is shown only while the node is in its original layout and is hidden while
        // the pop-out window is open.
        button.visibleProperty().bind(isFirstUsage);
        button.setOnAction(event -> {

            // Remove from the original layout before adding to the new scene
            parent.getChildren().remove(node);

            final VBox root = new VBox(node);
            addDefaultStylesheet(root);
            root.setPadding(new Insets(40, 20, 10, 20));
            final Stage stage = new Stage();
            // The icons are copied from the window that fired the event, which must be a Stage for
            // this cast to work.
            stage.getIcons().addAll(((Stage) getWindowFromEvent(event)).getIcons());
            stage.setTitle(titleText);
            stage.setScene(new Scene(root));
            stage.sizeToScene();
            stage.setResizable(false);
            // Closing the pop-out moves the node back and shows the button again; the node is
            // appended at the end of the parent's children, so its original position among its
            // siblings is not kept.
            StageUtils.setOnClose(stage, () -> {
                root.getChildren().remove(node);
                parent.getChildren().add(node);
                isFirstUsage.set(true);
                stage.close();
            });
            isFirstUsage.set(false);
            stage.show();
            stage.requestFocus();
        });
    }

    /**
     * Executes callback method when the node gets its scene, or immediately if it already has a scene.
     */
    public static void whenSceneAvailable(final Node node, final Consumer<Scene> onSceneChanged) {
        final ObservableValue<Scene> val = node.sceneProperty();
        if (val.getValue() != null) {
            onSceneChanged.accept(val.getValue());
        } else {
            // The listener fires on the first change, which from null can only be to a real scene,
            // and then removes itself, so the callback runs exactly once on either path.
            val.addListener(new OneShotSceneListener(onSceneChanged, val));
        }
    }

    /**
     * @param node to screenshot
     * @return a new snapshot image of the node
     */
    public static Image snapshotOf(Node node) {
        // Passing null as the target image makes snapshot allocate a new WritableImage sized to
        // the node's bounds.
        return node.snapshot(new SnapshotParameters(), null);
    }

    /**
     * Replaces the system clipboard content with the given image
     */
    public static void copyImageToClipboard(final Image image) {
        final javafx.scene.input.Clipboard clipboard = javafx.scene.input.Clipboard.getSystemClipboard();
        final javafx.scene.input.ClipboardContent content = new javafx.scene.input.ClipboardContent();
        // setContent replaces every format on the clipboard, not just the image entry.
        content.putImage(image);
        clipboard.setContent(content);
    }

    /**
     * Returns the property after toggling its value.
     *
     * @param property into which the value is toggled
     * @return property
     */
    public static BooleanProperty toggle(final BooleanProperty property) {
        property.set(!property.get());
        return property;
    }

    public static <T> void forEachDescendant(final Node node,
                                             final Class<T> type,
                                             final Consumer<T> action) {
        // A null node ends recursion quietly, which covers tabs without content, ScrollPanes
        // without content and Labeleds without a graphic.
        if (node == null) return;

        // Apply action to node
        if (type.isAssignableFrom(node.getClass()))
            action.accept((T) node);

        // Continue with children if this is a parent node
        if (node instanceof Parent) {
            // The walk is depth-first and pre-order: the node itself is visited before any
            // descendant, and the unchecked cast above matches because isAssignableFrom has
            // already been checked.
            final Consumer<Node> consumeChild = (Node child) -> forEachDescendant(child, type, action);

            // Handle special usage of children
            if (node instanceof Control) {
                if (node instanceof TabPane) {
                    for (final Tab tab : ((TabPane) node).getTabs()) {
                        // Tab is not a Node, so the walk goes through its styleable header node
                        // and its content instead.
                        consumeChild.accept(tab.getStyleableNode());
                        consumeChild.accept(tab.getContent());
                    }
                } else if (node instanceof ScrollPane) {
                    consumeChild.accept(((ScrollPane) node).getContent());
                } else if (node instanceof Labeled) {
                    consumeChild.accept(((Labeled) node).getGraphic());
                }
            }

            // Handle direct children
            if (node instanceof Parent) {
                for (final Node child : ((Parent) node).getChildrenUnmodifiable())
                    consumeChild.accept(child);
            }

        }

    }

    public static int wrapIndex(int index, int offset, int maximum) {
        // Java's % keeps the sign of the dividend, so a negative result is shifted up by maximum.
        // For example, index 0 with offset -1 and maximum 5 gives -1, which becomes 4; index 4
        // with offset 1 gives 0. A maximum of 0 throws ArithmeticException.
        final int newIndex = (index + offset) % maximum;
        return newIndex < 0 ? maximum + newIndex : newIndex;
    }

    /**
     * Registers callbacks for the success, failure and cancellation of a javafx task
     *
     * @param task       to observe
     * @param onFinished callback with results
     * @param onError    callback for exceptions
     */
    public static <T> void runTaskWithCallbacks(final Task<T> task,
                                                final Consumer<T> onFinished,
                                                final Consumer<Throwable> onError) {
        // These handlers replace any the task already had, and the task still has to be started
        // elsewhere. Task handlers run on the FX thread, so both callbacks run there.
        task.setOnSucceeded(event -> {
            final T result;
            try {
                // The task has already succeeded, so get() returns at once; any exception it still
                // raises is routed to onError instead of onFinished.
                result = task.get();
            } catch (Exception e) {
                onError.accept(e);
                return;
            }
            onFinished.accept(result);
        });
        task.setOnFailed(event -> {
            onError.accept(task.getException());
        });
        task.setOnCancelled(event -> onError.accept(new CancellationException("cancelled by user")));
    }

    public static void bindBidirectional(final BooleanProperty property1, final BooleanProperty property2) {
        // Each listener writes only when the other side differs, which stops the updates from
        // bouncing back and forth. Nothing is copied at setup, so the two properties can disagree
        // until one of them changes.
        property1.addListener((v, oldValue, newValue) -> {
            if (property2.get() != newValue) property2.set(newValue);
        });
        property2.addListener((v, oldValue, newValue) -> {
            if (property1.get() != newValue) property1.set(newValue);
        });
    }

    public static void disableNodesWhen(ObservableBooleanValue disabled, Node... nodes) {
        for (Node node : nodes) {
            node.disableProperty().bind(disabled);
        }
    }


    /**
     * Immediate execution version of Platform.runLater
     */
    public static void runOnFxThread(Runnable action) {
        // When called on the FX thread the action runs synchronously, before this method returns,
        // instead of after the events already queued.
        if (Platform.isFxApplicationThread()) action.run();
        else Platform.runLater(action);
    }

    /**
     * Installs a desktop quit handler that stops the application on the FX thread
     * (waiting up to one second) before quitting.
     *
     * @param app to shutdown
     */
    public static void installQuitHandler(Application app) {
        // The handler is installed only on macOS; other platforms keep the default quit behaviour.
        if (!SystemInfo.isMac()) return;
        Desktop.getDesktop().setQuitHandler((QuitEvent event, QuitResponse response) -> {
            try {
                // app.stop() is queued onto the FX thread, and this thread waits at most one
                // second for it. A timeout or an exception thrown by stop is printed, and the quit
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
     * Executes a supplier and callback with the returned result asynchronously, such that the result is
     * calculated in a background thread, but the callback executes on the javafx application thread.
     */
    public static <T> CompletableFuture<Void> supplyAsyncThenFx(Supplier<T> supplier, Consumer<T> callback) {
        // The supplier runs on the common ForkJoinPool, and only the callback goes through
        // fxExecutor. If the supplier throws, the callback is skipped and the returned future
        // completes exceptionally.
        return CompletableFuture.supplyAsync(supplier).thenAcceptAsync(callback, fxExecutor);
    }

    public static <T> void setValueUnbinding(Property<T> property, T value) {
        // Setting a bound property throws, so any binding is dropped first; the property stays
        // unbound afterwards.
        if (property.isBound()) property.unbind();
        property.setValue(value);
    }

    public static void keepToggleSelected(ToggleGroup group) {
        group.selectedToggleProperty().addListener((v, oldValue, newValue) -> {
            // Reselecting the previous toggle when the selection becomes null keeps one toggle
            // always selected. The check on oldValue ignores the first transition from an empty
            // selection.
            if (newValue == null && oldValue != null) group.selectToggle(oldValue);
        });
        // An empty group has nothing to select and is left as it is.
        if (group.getSelectedToggle() == null && !group.getToggles().isEmpty())
            group.selectToggle(group.getToggles().get(0));
    }

    /**
     * Can be used to access the selected index as a property. Special short-hand for "toggle groups".
     *
     * @param group to get selected index for (-1 if nothing selected)
     * @return bidirectional property to control selection
     */
    public static IntegerProperty selectedIndexProperty(final ToggleGroup group) {
        // The property starts at -1 and is updated only on later selection changes, so a toggle
        // already selected at call time is not reflected until the selection changes.
        final IntegerProperty selectedIndex = new SimpleIntegerProperty(-1);
        group.selectedToggleProperty().addListener(v -> {
            if (group.getSelectedToggle() != null) {
                int i = 0;
                // The index is found by comparing references in the group's toggle order; a
                // selected toggle that is not in the list leaves the property at -1.
                for (final Toggle toggle : group.getToggles()) {
                    if (toggle == group.getSelectedToggle()) {
                        selectedIndex.set(i);
                        return;
                    }
                    i++;
                }
            }
            selectedIndex.set(-1);
        });
        selectedIndex.addListener((v, oldValue, newValue) -> {
            // A negative index clears the selection, and an index past the end makes get() throw
            // IndexOutOfBoundsException. Writing the index selects a toggle, and the listener
            // above then sets the same value, so no loop results.
            if (newValue == null || newValue.intValue() < 0)
                group.selectToggle(null);
            else
                group.selectToggle(group.getToggles().get(newValue.intValue()));
        });
        return selectedIndex;
    }

    /**
     * Convenience method to register and deregister change listeners.
     *
     * @param callback to execute whenever an observable ticks, right from the beginning
     * @param t        observable double to listen for
     * @return runnable to deregister the callback
     */
    public static Runnable observeDouble(final DoubleConsumer callback, final ObservableDoubleValue t) {
        // Reading t.get() inside the listener makes the value valid again, so the next change
        // fires another invalidation; the callback can still receive a value equal to the previous
        // one.
        final InvalidationListener listener = ($) -> callback.accept(t.get());
        t.addListener(listener);
        // The callback first runs with the current value, before any change happens.
        callback.accept(t.get());
        return () -> t.removeListener(listener);
    }

    /**
     * Convenience method to register and deregister change listeners.
     *
     * @param callback to execute whenever an observable ticks, right from the beginning
     * @param t        observable boolean to listen for
     * @return runnable to deregister the callback
     */
    public static Runnable observeBoolean(final BooleanConsumer callback, final ObservableBooleanValue t) {
        // As in observeDouble, the value is read again on each invalidation and pushed once right
        // away; the returned Runnable is the only way to detach the listener.
        final InvalidationListener listener = ($) -> callback.accept(t.get());
        t.addListener(listener);
        callback.accept(t.get());
        return () -> t.removeListener(listener);
    }

    public static void onTabSelected(final Tab tab, final Runnable callback) {
        tab.selectedProperty().addListener((v, o, n) -> {
            // The callback fires only when the tab becomes selected, not when it is deselected,
            // and not for a tab that is already selected when this is registered.
            if (n) callback.run();
        });
    }

    public static boolean isShowingInScene(Node node) {
        // A node counts as showing only if it is in a scene and it and every ancestor up to the
        // root are visible.
        if (node.getScene() == null) return false;
        do {
            if (!node.isVisible()) return false;
            node = node.getParent();
        } while (node != null);
        return true;
    }

    /**
     * Delegates to Observables.runOnInvalidate.
     */
    public static Runnable runOnInvalidate(Runnable action, Observable... ts) {
        return Observables.runOnInvalidate(action, ts);
    }

    public static void acceptDroppedFiles(
            final Node node,
            final Predicate<File> accept,
            final BiConsumer<javafx.stage.Window, List<File>> onFilesDropped) {
        // The handlers go on the scene and not on the node, so drops anywhere in the scene are
        // handled.
        FxUtils.whenSceneAvailable(node, (Scene scene) -> {

            // Only one caller per scene may install handlers; a second call for the same scene
            // throws instead of replacing the first handler.
            LangUtils.check(
                    scene.getOnDragOver() == null,
                    "Scene already has onDragOver");

            // File drops
            scene.setOnDragOver(event -> {
                // Drags that started in this same scene are ignored. A drag is offered
                // COPY_OR_MOVE as soon as one dragged file passes the predicate.
                if (event.getGestureSource() != scene) {
                    for (File file : event.getDragboard().getFiles()) {
                        if (accept.test(file)) {
                            event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
                            break;
                        }
                    }
                }
                event.consume();
            });
            scene.setOnDragDropped(dragEvent -> {
                boolean isSuccess = false;
                final Dragboard dragboard = dragEvent.getDragboard();
                if (dragboard.hasFiles()) {
                    final Scene source = (Scene) dragEvent.getSource();
                    final Window window = source.getWindow();
                    // Only the files that pass the predicate reach the callback, and the drop is
                    // marked complete only if at least one file remains.
                    final List<File> files = dragboard.getFiles().stream()
                            .filter(accept)
                            .toList();
                    if (!files.isEmpty()) {
                        onFilesDropped.accept(window, files);
                        isSuccess = true;
                    }
                }
                dragEvent.setDropCompleted(isSuccess);
                dragEvent.consume();
            });

        });
    }

    static {
        // Rotation for z-up
        final Rotate rx = new Rotate(180);
        rx.setAxis(Rotate.X_AXIS);
        final Rotate ry = new Rotate(180);
        ry.setAxis(Rotate.Y_AXIS);
        final Rotate rz = new Rotate(180);
        rz.setAxis(Rotate.Z_AXIS);
    }

}
