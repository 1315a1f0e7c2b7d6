/*
 * Wires keyboard shortcuts into JavaFX scenes and stages, and defines the shared key combinations.
 * The helpers that take a Node register on that node's scene through FxUtils.whenSceneReady, so a
 * shortcut works wherever focus sits in the scene, not only on the node. The image helpers pull a
 * fresh Image from a supplier on each key press, then either copy it to the clipboard or write it
 * as a PNG to a file chosen in a save dialog.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.utils.WriteFxImage;

import java.io.File;
import java.io.IOException;
import java.util.function.Supplier;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public final class KeyShortcuts {

    // ---------------------------------
    // Generic Actions
    // ---------------------------------

    public static void bindKeyHandler(final Node node, final KeyCombination keyCombination, final EventHandler<KeyEvent> eventHandler) {
        // This is registered as a handler, so it runs in the bubbling phase and never sees events
        // that a focused control already consumed; the event is not consumed here.
        FxUtils.whenSceneReady(node, scene ->
                scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> {
                    if (keyCombination.match(event)) {
                        eventHandler.handle(event);
                    }
                })
        );
    }

    public static void runOnShortcutAndClose(final Stage stage, Runnable runnable) {
        // Run when the stage is asked to close
        final EventHandler<WindowEvent> eventTrigger = event -> runnable.run();
        // setOnCloseRequest replaces any close-request handler set earlier on this stage.
        stage.setOnCloseRequest(eventTrigger);

        // Also run on the close shortcut
        stage.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            // The Shortcut+W path only runs the runnable: it neither closes the stage nor consumes
            // the event.
            if (closeShortcut.match(event)) runnable.run();
        });
    }

    public static void installDefaultCopy(final Node node) {
        installImageShortcuts(node, () -> FxUtils.snapshotOf(node));
    }

    public static void installImageShortcuts(final Node node, final Supplier<Image> imageSupplier) {
        FxUtils.whenSceneReady(node, scene -> {

            // A filter runs in the capturing phase, before the focused control, so these
            // combinations work even while a text field has focus, and consuming them keeps that
            // control from acting on them.
            scene.addEventFilter(KeyEvent.KEY_PRESSED, event -> {

                if (copyShortcut.match(event)) {
                    FxUtils.copyImageToClipboard(imageSupplier.get());
                    event.consume();
                    return;
                }

                if (saveShortcut.match(event)) {

                    // The image is taken before the save dialog opens, so it shows the content as
                    // it was at the moment of the key press.
                    final Image image = imageSupplier.get();
                    final File imageFile = ServiceLocator.get(FileDialogs.class).saveImageFile(node.getScene().getWindow());
                    // A null file means the dialog returned no choice, and then nothing is
                    // written; a failed write is reported through RingCounter.showError rather
                    // than thrown.
                    if (imageFile != null) {
                        try {
                            WriteFxImage.savePng(image, imageFile);
                        } catch (IOException e) {
                            RingCounter.showError(e);
                        }
                    }

                    // The event is consumed even when no file was written.
                    event.consume();

                }

            });

        });
    }

    // ----------------------------------------------------
    // Platform independent keyboard shortcuts
    // ----------------------------------------------------

    // Generic
    public static final KeyCombination findShortcut = new KeyCodeCombination(KeyCode.F, KeyCombination.SHORTCUT_DOWN);
    /**
     * SHORTCUT_DOWN means Control on Windows and Linux and Command on macOS.
     */
    public static final KeyCombination saveShortcut = new KeyCodeCombination(KeyCode.S, KeyCombination.SHORTCUT_DOWN);
    private static KeyCombination copyShortcut = new KeyCodeCombination(KeyCode.C, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination refreshShortcut = new KeyCodeCombination(KeyCode.R, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination backShortcut = new KeyCodeCombination(KeyCode.LEFT, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination forwardShortcut = new KeyCodeCombination(KeyCode.RIGHT, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination offsetShortcut = new KeyCodeCombination(KeyCode.O, KeyCombination.SHORTCUT_DOWN);
    private static KeyCombination closeShortcut = new KeyCodeCombination(KeyCode.W, KeyCombination.SHORTCUT_DOWN);

    public static final KeyCombination cutShortcut = new KeyCodeCombination(KeyCode.X, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination redoShortcut = new KeyCodeCombination(KeyCode.Y, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination undoShortcut = new KeyCodeCombination(KeyCode.Z, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination digit1Shortcut = new KeyCodeCombination(KeyCode.DIGIT1, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination digit2Shortcut = new KeyCodeCombination(KeyCode.DIGIT2, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination digit3Shortcut = new KeyCodeCombination(KeyCode.DIGIT3, KeyCombination.SHORTCUT_DOWN);
    public static final KeyCombination digit4Shortcut = new KeyCodeCombination(KeyCode.DIGIT4, KeyCombination.SHORTCUT_DOWN);

    /**
     * CONTROL_ANY matches Space whether or not Control is held, while all other modifiers must be
     * up.
     */
    public static final KeyCombination spaceShortcut = new KeyCodeCombination(KeyCode.SPACE, KeyCombination.CONTROL_ANY);

    // Currently unused
    private static final KeyCombination bShortcut = new KeyCodeCombination(KeyCode.B, KeyCombination.SHORTCUT_DOWN);
    private static final KeyCombination pasteShortcut = new KeyCodeCombination(KeyCode.V, KeyCombination.SHORTCUT_DOWN);
    private static final KeyCombination deleteShortcut = new KeyCodeCombination(KeyCode.DELETE, KeyCombination.CONTROL_ANY);

}
