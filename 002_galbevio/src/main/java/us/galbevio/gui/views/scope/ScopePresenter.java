/*
 * Controller for the main tabbed view. Once FXML and dependency injection are done, initialize
 * ties the lookup service's polling frequency and the update tab's active state to shared
 * properties. initKeyboardBindings separately installs a scene-wide key filter that hands shortcut
 * presses to a ShortcutKeyHandler holding this presenter. selectRelativeTab works out a target
 * index and calls selectTab, so both paths select through the TabPane's selection model.
 */
package us.galbevio.gui.views.scope;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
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
import us.galbevio.gui.lib.NodeStateBindings;
import us.galbevio.gui.lib.TooltipDelays;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleSelector;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ShortcutKeyHandler;

public class ScopePresenter {

    static {
        // Runs once when the class is loaded, before any presenter is created or its FXML is
        // loaded.
        TooltipDelays.applyLegacyTooltipDelay();
    }

    @FXML
    AnchorPane root;

    @FXML
    private TabPane tabPane;

    @FXML
    private Tab updateTab;

    /**
     * initialize uses lookupService, properties and dialogHelper, so these must be injected before
     * the FXML loader calls it.
     */
    @Inject LookupService lookupService;
    @Inject public ChartProperties properties;
    @Inject public ModuleSelector selectorService;
    @Inject public ModuleTreeController treeBuilder;
    @Inject Module module;
    @Inject DialogHelper dialogHelper;

    @FXML
    void initialize() {
        // FXML root
        dialogHelper.root = root;

        tabPane.requestFocus();

        // Lookup Updates
        final DoubleBinding frequency = Bindings.createDoubleBinding(() -> properties.lookupEnabled.get() ? properties.lookupFrequency.get() : 0, properties.lookupEnabled, properties.lookupFrequency);
        // Disabling lookup forces the frequency to 0 instead of unbinding it. For example,
        // enabled=false with frequency 5 gives 0, and enabling again restores 5 with no other
        // code. The service's property is bound, so setting it directly elsewhere would throw.
        lookupService.frequencyProperty().bind(frequency);

        // Update Tab
        ReadOnlyBooleanProperty updateAvailable = lookupService.getAutoUpdateCheck().updatesAvailableProperty();
        // The update tab's active state follows the auto-update check and changes whenever
        // updatesAvailable changes.
        NodeStateBindings.bindActive(updateTab, updateAvailable);
    }

    public void initKeyboardBindings(final Scene scene) {
        // SHORTCUT_DOWN is the platform shortcut modifier (Ctrl on most systems, Meta on macOS),
        // so the same bindings work on every platform.
        final KeyCombination.Modifier shortcut = KeyCombination.SHORTCUT_DOWN;
        final KeyCombination.Modifier alt = KeyCombination.ALT_DOWN;
        KeyCodeCombination k0 = new KeyCodeCombination(KeyCode.DIGIT0, shortcut);
        KeyCodeCombination k1 = new KeyCodeCombination(KeyCode.DIGIT1, shortcut);
        KeyCodeCombination k2 = new KeyCodeCombination(KeyCode.DIGIT2, shortcut);
        KeyCodeCombination k3 = new KeyCodeCombination(KeyCode.DIGIT3, shortcut);
        KeyCodeCombination k4 = new KeyCodeCombination(KeyCode.DIGIT4, shortcut);
        KeyCodeCombination kRight = new KeyCodeCombination(KeyCode.RIGHT, shortcut);
        KeyCodeCombination kLeft = new KeyCodeCombination(KeyCode.LEFT, shortcut);
        KeyCodeCombination kDown = new KeyCodeCombination(KeyCode.DOWN, shortcut);
        KeyCodeCombination kUp = new KeyCodeCombination(KeyCode.UP, shortcut);
        KeyCodeCombination kE = new KeyCodeCombination(KeyCode.E, shortcut);
        KeyCodeCombination kR = new KeyCodeCombination(KeyCode.R, shortcut);
        KeyCodeCombination altUp = new KeyCodeCombination(KeyCode.UP, alt);
        KeyCodeCombination altDown = new KeyCodeCombination(KeyCode.DOWN, alt);
        KeyCodeCombination altS = new KeyCodeCombination(KeyCode.S, alt);
        // An event filter receives KEY_PRESSED in the capture phase, before the focused control
        // handles it, so these combinations work whichever node has focus. The handler gets this
        // presenter and the fourteen combinations in this fixed order.
        scene.addEventFilter(KeyEvent.KEY_PRESSED, new ShortcutKeyHandler(this,
                k0, k1, k2, k3, k4, kRight, kLeft, kDown, kUp, kE, kR, altUp, altDown, altS));
    }

    /**
     * Go to a certain tab based on the index
     *
     * @param index index of the tab to select
     */
    public void selectTab(int index) {
        tabPane.getSelectionModel().select(index);
    }

    /**
     * Select a relative tab to be active
     *
     * @param offset offset to current tab index
     */
    public void selectRelativeTab(int offset) {
        // getSelectedIndex returns -1 when nothing is selected. That value is still passed to
        // FxUtils.wrapIndex along with the offset and the current tab count.
        int current = tabPane.getSelectionModel().getSelectedIndex();
        selectTab(FxUtils.wrapIndex(current, offset, tabPane.getTabs().size()));
    }

}
