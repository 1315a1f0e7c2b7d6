/*
 * Controls the scope view loaded from FXML, with its services supplied by injection. Once the FXML
 * loader has filled the root pane, tab pane and update tab, initialize gives the root pane to the
 * dialog helper and binds the lookup service to values in the injected properties. It also passes
 * the update tab and the service's update-available property to avv.a, and passes the root pane to
 * FxUtils.a with two file-loader method references. initKeyboardBindings must be called separately
 * with the scene. It gives fifteen key combinations and this presenter to one ShortcutHandler,
 * installed as a scene-level KEY_PRESSED filter, so key presses reach it in the capture phase
 * before the focused control handles them.
 */
package us.galbevio.gui.views.scope;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;

import javax.inject.Inject;

import us.galbevio.gui.lib.avr;
import us.galbevio.gui.lib.avv;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.azr;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.AssetDownloadCache;
import us.galbevio.gui.lib.ShortcutHandler;

public class ScopePresenter {

    @Inject
    LookupService lookupService;
    @Inject
    public ayh properties;
    @Inject
    public ModuleSelection selectorService;
    @Inject
    public avr treeBuilder;
    @Inject
    ModuleState module;
    @Inject
    azr fileLoader;
    @Inject
    DialogHelper dialogHelper;

    @FXML
    AnchorPane root;
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab updateTab;
    @Inject
    public CommandService commandService;
    @Inject
    AssetDownloadCache downloadCache;

    @FXML
    void initialize() {
        // The root pane is handed over here rather than at construction, because @FXML fields are
        // only filled in by the time initialize runs.
        dialogHelper.root = root;
        tabPane.requestFocus();

        // Setup lookup service
        lookupService.frequencyProperty().bind((ObservableValue) properties.a_4);
        // The frequency property above is bound, and a bound JavaFX property throws if set
        // directly, so it can only change through properties.a_4. The broadcast divisor, by
        // contrast, is pushed through a setter, with properties.c given to FxUtils.a alongside
        // that call.
        FxUtils.a(() -> {
            lookupService.setBroadcastDivisor(properties.c.get());
        }, properties.c);

        // Update notification
        ReadOnlyBooleanProperty updatesAvailable = lookupService.getAutoUpdateCheck().updatesAvailableProperty();
        avv.a(updateTab, updatesAvailable);
        FxUtils.b(() -> properties.a().bY(), properties.d_2);

        // Allows dropping
        FxUtils.a(root, azr::b, fileLoader::a);
    }

    /**
     * Keyboard bindings.
     */
    public void initKeyboardBindings(Scene scene) {
        // Create bindings for actions
        KeyCombination escapeKey = new KeyCodeCombination(KeyCode.ESCAPE);
        // SHORTCUT_DOWN is the platform shortcut modifier (Meta on Mac, Control elsewhere), so the
        // same bindings follow each platform's convention.
        KeyCombination.Modifier shortcutKey = KeyCombination.SHORTCUT_DOWN;
        KeyCombination.Modifier altKey = KeyCombination.ALT_DOWN;
        // A KeyCodeCombination treats every modifier it is not given as one that must be up, so
        // for example Shortcut+Shift+1 does not match k1.
        KeyCombination k0 = new KeyCodeCombination(KeyCode.DIGIT0, shortcutKey);
        KeyCombination k1 = new KeyCodeCombination(KeyCode.DIGIT1, shortcutKey);
        KeyCombination k2 = new KeyCodeCombination(KeyCode.DIGIT2, shortcutKey);
        KeyCombination k3 = new KeyCodeCombination(KeyCode.DIGIT3, shortcutKey);
        KeyCombination k4 = new KeyCodeCombination(KeyCode.DIGIT4, shortcutKey);
        KeyCombination kRight = new KeyCodeCombination(KeyCode.RIGHT, shortcutKey);
        KeyCombination kLeft = new KeyCodeCombination(KeyCode.LEFT, shortcutKey);
        KeyCombination kDown = new KeyCodeCombination(KeyCode.DOWN, shortcutKey);
        KeyCombination kUp = new KeyCodeCombination(KeyCode.UP, shortcutKey);
        KeyCombination kE = new KeyCodeCombination(KeyCode.E, shortcutKey);
        KeyCombination kR = new KeyCodeCombination(KeyCode.R, shortcutKey);
        // The up and down arrows appear twice, with Shortcut above and with Alt here, giving
        // separate combinations for the same keys.
        KeyCombination kArrowA = new KeyCodeCombination(KeyCode.UP, altKey);
        KeyCombination kArrowB = new KeyCodeCombination(KeyCode.DOWN, altKey);
        KeyCombination kAltS = new KeyCodeCombination(KeyCode.S, altKey);

        // And handle according to type
        EventHandler<? super KeyEvent> keyHandler = new ShortcutHandler(this,
                escapeKey, k0, k1, k2, k3, k4,
                kRight, kLeft, kDown, kUp, kE, kR,
                kArrowA, kArrowB, kAltS);

        // Main scene is used for global key-bindings
        scene.addEventFilter(KeyEvent.KEY_PRESSED, keyHandler);

    }

    /**
     * Shows the given tab
     *
     * @param index the index of the tab to select
     */
    public void selectTab(int index) {
        // The index goes straight to the selection model, with no check against the tab count
        // here.
        tabPane.getSelectionModel().select(index);
    }

    /**
     * Selects an index relative to the currently selected tab
     *
     * @param offset the index offset relative to the selected one
     */
    public void selectRelativeTab(int offset) {
        // Wrap to avoid going off limit
        selectTab((FxUtils.c(tabPane.getSelectionModel().getSelectedIndex(), offset, tabPane.getTabs().size())));
    }

}
