/*
 * Controller for the main tabbed window: FXML fills in root, tabPane and updateTab, and the
 * remaining fields are set by injection. initialize runs after FXML injection and links the
 * settings to the lookup service, the update tab to the update check, the data directory to a
 * device refresh, and file drops on root to the file loader. initKeyboardBindings is separate
 * because it needs a Scene, so it can only be called once the view is attached. It installs a
 * scene-wide key filter and passes this presenter to KeyShortcutHandler, which can then reach the
 * public tab-selection methods.
 */
package us.galbevio.gui.views.scope;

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

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.NodeStateBinder;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.FileLoader;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.TreeBuilder;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.DownloadCache;
import us.galbevio.gui.views.scope.KeyShortcutHandler;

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
    public AppProperties properties;

    @Inject
    public DeviceSelection selectorService;

    @Inject
    public TreeBuilder treeBuilder;

    @Inject
    FocusedModule module;

    @Inject
    FileLoader fileLoader;

    @Inject
    DialogHelper dialogHelper;

    @Inject
    DownloadCache downloadCache;

    @Inject
    public CommandService commandService;


    /**
     * This is called when the file is loaded after the root node has been injected
     */
    @FXML
    void initialize() {

        // Register dialog with root
        dialogHelper.root = root;

        // Set initial focus at start
        tabPane.requestFocus();

        // Hook up lookup frequency and broadcast divisor with properties
        lookupService.frequencyProperty().bind(properties.frequency);
        // Unlike frequency, which is bound, the divisor is pushed through setBroadcastDivisor
        // whenever the property changes, so lookupService never holds it as a property of its own.
        FxUtil.onChange(() -> lookupService.setBroadcastDivisor(properties.broadcastDivisor.get()), properties.broadcastDivisor);

        // Alert user if update is available
        final ReadOnlyBooleanProperty updatesAvailable = lookupService.getAutoUpdateCheck().updatesAvailableProperty();
        // Ties the update tab's state to the auto-update check's flag, so the tab reflects new
        // availability without polling here.
        NodeStateBinder.bindTabUpdateClass(updateTab, updatesAvailable);

        // Refresh the device whenever the data directory changes
        FxUtil.computeOnChange(() -> properties.getDevice().refresh(), properties.dataDirectory);

        // Allow opening files with drag and drop
        FxUtil.onFileDrop(root, FileLoader::isSupportedFile, fileLoader::loadFile);

    }

    /**
     * Applies keyboard shortcuts to the new scene when it is attached
     *
     * @param scene the newly attached scene
     */
    public void initKeyboardBindings(Scene scene) {
        // Key combinations
        KeyCodeCombination esc = new KeyCodeCombination(KeyCode.ESCAPE);
        // In JavaFX SHORTCUT_DOWN means Ctrl on most platforms and Command on macOS, so one set of
        // combinations covers both.
        KeyCombination.Modifier keyModShortcut = KeyCombination.SHORTCUT_DOWN;
        KeyCombination.Modifier keyModAlt = KeyCombination.ALT_DOWN;
        // Shortcut+0 through Shortcut+4 are handed to the handler in this order, next to the other
        // combinations.
        KeyCodeCombination tabIndex0 = new KeyCodeCombination(KeyCode.DIGIT0, keyModShortcut);
        KeyCodeCombination tabIndex1 = new KeyCodeCombination(KeyCode.DIGIT1, keyModShortcut);
        KeyCodeCombination tabIndex2 = new KeyCodeCombination(KeyCode.DIGIT2, keyModShortcut);
        KeyCodeCombination tabIndex3 = new KeyCodeCombination(KeyCode.DIGIT3, keyModShortcut);
        KeyCodeCombination tabIndex4 = new KeyCodeCombination(KeyCode.DIGIT4, keyModShortcut);
        KeyCodeCombination tabSelectNext = new KeyCodeCombination(KeyCode.RIGHT, keyModShortcut);
        KeyCodeCombination tabSelectPrevious = new KeyCodeCombination(KeyCode.LEFT, keyModShortcut);
        KeyCodeCombination graphSelectNext = new KeyCodeCombination(KeyCode.DOWN, keyModShortcut);
        KeyCodeCombination graphSelectPrevious = new KeyCodeCombination(KeyCode.UP, keyModShortcut);
        KeyCodeCombination exportCsv = new KeyCodeCombination(KeyCode.E, keyModShortcut);
        KeyCodeCombination forceImport = new KeyCodeCombination(KeyCode.R, keyModShortcut);
        // These reuse the Up and Down keys of the graph combinations; a KeyCodeCombination
        // requires unlisted modifiers to be released, so Alt+Up and Shortcut+Up never match each
        // other.
        KeyCodeCombination wirelessUp = new KeyCodeCombination(KeyCode.UP, keyModAlt);
        KeyCodeCombination wirelessDown = new KeyCodeCombination(KeyCode.DOWN, keyModAlt);
        KeyCodeCombination wirelessStatus = new KeyCodeCombination(KeyCode.S, keyModAlt);

        // Handle the shortcuts in a scene-wide key filter
        scene.addEventFilter(KeyEvent.KEY_PRESSED, new KeyShortcutHandler(this,
                esc, tabIndex0, tabIndex1, tabIndex2, tabIndex3, tabIndex4,
                tabSelectNext, tabSelectPrevious, graphSelectNext, graphSelectPrevious,
                exportCsv, forceImport, wirelessUp, wirelessDown, wirelessStatus));

    }

    /**
     * The index is a zero-based position in tabPane.getTabs().
     */
    public void selectTab(int index) {
        tabPane.getSelectionModel().select(index);
    }

    public void selectRelativeTab(int delta) {
        // This is -1 when no tab is selected, and that value is still passed to wrapIndex.
        final int currentIndex = tabPane.getSelectionModel().getSelectedIndex();
        // The target index comes from the current index, the signed step and the tab count, so a
        // delta of 1 or -1 gives next or previous.
        final int newIndex = FxUtil.wrapIndex(currentIndex, delta, tabPane.getTabs().size());
        selectTab(newIndex);
    }

}
