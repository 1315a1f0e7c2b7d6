/*
 * Controller for the main scope window, with tabs and an update tab. When FXMLLoader calls
 * initialize, it links the dialog helper to the root pane, feeds the lookup service a polling
 * frequency taken from the settings, and marks the update tab while updates are available.
 * initKeyboardBindings needs a Scene, so whoever owns the scene must call it separately. The
 * handler it installs calls back into this presenter, for example into selectTab and
 * selectRelativeTab, which switch tabs by absolute index or by offset.
 */
package us.galbevio.gui.views.scope;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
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

import us.galbevio.gui.lib.TooltipDelays;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ShortcutHandler;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.ModuleTreeController;
import us.galbevio.gui.lib.PseudoClassBindings;

public class ScopePresenter {

    static {
        // Runs once when the class loads, before any presenter exists.
        TooltipDelays.applyLegacyTooltipDelay();
    }

    @FXML
    AnchorPane root;
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab updateTab;

    @Inject
    LookupService lookupService;
    @Inject
    public AppSettings settings;
    @Inject
    public ModuleSelection selectorService;
    @Inject
    public ModuleTreeController treeBuilder;
    @Inject
    ModuleState module;
    @Inject
    DialogHelper dialogHelper;

    /**
     * The method reads the injected dialogHelper, settings and lookupService, so those fields must
     * be set before FXMLLoader calls it.
     */
    @FXML
    void initialize() {

        // Link dialog helper to root
        dialogHelper.root = root;

        // Focus on tabs by default, not on their content
        tabPane.requestFocus();

        // Bind lookup frequency and show available updates on the update tab
        DoubleBinding frequencyBinding = Bindings.createDoubleBinding(
                () -> settings.enableAutoScroll.get() ? settings.settingsLookupFrequency.get() : 0,
                settings.enableAutoScroll,
                settings.settingsLookupFrequency);
        // While auto scroll is off the frequency is 0, whatever lookup frequency is set. With auto
        // scroll on and a lookup frequency of 30, the service gets 30. Once the property is bound,
        // it cannot be set directly.
        lookupService.frequencyProperty().bind(frequencyBinding);
        ReadOnlyBooleanProperty autoUpdateBinding = lookupService.getAutoUpdateCheck().updatesAvailableProperty();
        // The update tab's pseudo class follows updatesAvailable, so CSS can highlight the tab.
        PseudoClassBindings.bindTabUpdate(updateTab, autoUpdateBinding);

    }

    public void initKeyboardBindings(Scene scene) {

        // Tab selection shortcuts
        KeyCombination.Modifier control = KeyCombination.SHORTCUT_DOWN;
        // SHORTCUT_DOWN is Ctrl on Windows and Linux and Meta (Command) on macOS.
        KeyCombination selectScopes = new KeyCodeCombination(KeyCode.DIGIT1, control);
        KeyCombination selectTerminal = new KeyCodeCombination(KeyCode.DIGIT2, control);
        KeyCombination selectUpdate = new KeyCodeCombination(KeyCode.DIGIT3, control);
        KeyCombination selectSettings = new KeyCodeCombination(KeyCode.DIGIT4, control);
        KeyCombination selectInfo = new KeyCodeCombination(KeyCode.DIGIT0, control);
        KeyCombination nextTab = new KeyCodeCombination(KeyCode.RIGHT, control);
        KeyCombination prevTab = new KeyCodeCombination(KeyCode.LEFT, control);
        KeyCombination nextItem = new KeyCodeCombination(KeyCode.DOWN, control);
        KeyCombination prevItem = new KeyCodeCombination(KeyCode.UP, control);
        KeyCombination explore = new KeyCodeCombination(KeyCode.E, control);
        // All combinations are handed to one ShortcutHandler. It is added as an event filter, so
        // it sees key presses before the focused control does.
        KeyCombination reset = new KeyCodeCombination(KeyCode.R, control);

        // Prepare shortcut handler
        EventHandler<KeyEvent> shortcuts = new ShortcutHandler(
                this,
                selectInfo, selectScopes, selectTerminal, selectUpdate, selectSettings,
                nextTab, prevTab,
                nextItem, prevItem,
                explore, reset);

        // Register shortcuts
        scene.addEventFilter(KeyEvent.KEY_PRESSED, shortcuts);

    }

    public void selectTab(int tabId) {
        // tabId is a zero-based position in the tab list, not a tab identifier.
        tabPane.getSelectionModel().select(tabId);
    }

    public void selectRelativeTab(int delta) {
        // FxUtils.wrapIndex works out the target from the selected index, the delta and the tab
        // count, and the result goes through selectTab.
        selectTab(FxUtils.wrapIndex(
                tabPane.getSelectionModel().getSelectedIndex(), delta,
                tabPane.getTabs().size()));
    }

}
