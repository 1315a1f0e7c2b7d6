/*
 * Presenter for the scope window's tab pane. After FXML injection, initialize attaches the dialog
 * helper to the root pane, focuses the tabs, binds the lookup service's frequency to a settings
 * property, ties the update tab to the updates-available property and registers file handling on
 * the root pane. initKeyboardBindings installs one key-press filter on the scene, built from
 * fourteen key combinations and this presenter. selectTab and selectRelativeTab change the
 * selected tab by absolute index or by offset.
 */
package us.galbevio.gui.views.scope;

import java.io.File;
import java.util.function.Predicate;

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

import us.galbevio.gui.lib.ModuleTreeController;
import us.galbevio.gui.lib.bjx;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.bnw;
import us.galbevio.gui.lib.bny;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.bts;
import us.galbevio.gui.lib.bvf;

public class ScopePresenter {

    @FXML
    AnchorPane root;

    @FXML
    private TabPane tabPane;

    @FXML
    private Tab updateTab;

    @Inject
    LookupService lookupService;

    @Inject
    public AppSettings properties;

    @Inject
    public ModuleSelection selectorService;

    @Inject
    public ModuleTreeController treeBuilder;

    @Inject
    ModuleState module;

    @Inject
    bnw fileLoader;

    @Inject
    bny dialogHelper;

    @FXML
    void initialize() {

        //dialog setup
        dialogHelper.root = root;
        tabPane.requestFocus();

        // bind the lookup frequency to the properties
        lookupService.frequencyProperty().bind(properties.a_3);

        // set update notifications
        bjx.a(
                updateTab,
                lookupService.getAutoUpdateCheck().updatesAvailableProperty());

        // The casts pick which bts.a overload receives each lambda or method reference.
        bts.a((Runnable) () -> {
                    properties.a().cE();
                },
                properties.d);

        // hand accepted files to the file loader
        bts.a(root,
                (Predicate<File>) bnw::b,
                fileLoader::a
        );

    }

    /**
     * The filter goes on the whole scene, so key presses reach it in the capture phase, before the
     * focused control's own handlers.
     */
    public void initKeyboardBindings(Scene keyboardNode) {

        // SHORTCUT_DOWN means Command on macOS and Control on other platforms.
        var CMD = KeyCombination.SHORTCUT_DOWN; // e.g. Command+T
        var ALT = KeyCombination.ALT_DOWN; // e.g. Alt+Right
        var k0 = new KeyCodeCombination(KeyCode.DIGIT0, CMD);
        var k1 = new KeyCodeCombination(KeyCode.DIGIT1, CMD);
        var k2 = new KeyCodeCombination(KeyCode.DIGIT2, CMD);
        var k3 = new KeyCodeCombination(KeyCode.DIGIT3, CMD);
        var k4 = new KeyCodeCombination(KeyCode.DIGIT4, CMD);
        var right = new KeyCodeCombination(KeyCode.RIGHT, CMD);
        var left = new KeyCodeCombination(KeyCode.LEFT, CMD);
        var down = new KeyCodeCombination(KeyCode.DOWN, CMD);
        var up = new KeyCodeCombination(KeyCode.UP, CMD);
        var scopeRefresh = new KeyCodeCombination(KeyCode.E, CMD);
        var lookupRefresh = new KeyCodeCombination(KeyCode.R, CMD);
        var altUp = new KeyCodeCombination(KeyCode.UP, ALT);
        var altDown = new KeyCodeCombination(KeyCode.DOWN, ALT);
        var altS = new KeyCodeCombination(KeyCode.S, ALT);

        keyboardNode.addEventFilter(KeyEvent.KEY_PRESSED, new bvf(this,
                k0, k1, k2, k3, k4, right, left, down, up, scopeRefresh, lookupRefresh, altUp, altDown, altS
        ));

    }

    public void selectTab(int idx) {
        tabPane.getSelectionModel().select(idx);
    }

    public void selectRelativeTab(int delta) {
        // Passes the currently selected index (-1 when nothing is selected), the offset and the
        // number of tabs, and selects whatever index bts.d returns.
        selectTab(bts.d(
                tabPane.getSelectionModel().getSelectedIndex(), delta,
                tabPane.getTabs().size()));
    }

}
