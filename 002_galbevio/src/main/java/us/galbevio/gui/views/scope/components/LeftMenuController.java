/*
 * Wires the left menu. The lookup toggle drives the auto-scroll setting, the clear button empties
 * the lookup service, and the sort toggle is kept in both directions with the sort setting. The
 * device tree allows multiple selection and is shared with the selection service and the tree
 * builder, which supplies its root. The settings button loads the settings view asynchronously and
 * shows it as a dialog.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXToggleButton;
import com.jfoenix.controls.JFXTreeView;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.ToggleButton;

import javax.inject.Inject;

import us.galbevio.gui.lib.TreeEntry;
import us.galbevio.gui.lib.TreeEntryCellFactory;
import us.galbevio.gui.lib.ModuleTreeController;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.views.scope.dialogs.SettingsView;

public class LeftMenuController {

    @FXML
    private JFXButton clearButton;

    @FXML
    private JFXToggleButton enableLookupToggle;

    @FXML
    private JFXTreeView<TreeEntry> deviceView; // this class manages settings for this TreeView

    @FXML
    private ToggleButton sortDevicesToggle;

    @Inject
    ModuleTreeController deviceTreeBuilder;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    TreeEntryCellFactory deviceTreeCellFactory;

    @Inject
    LookupService lookupService;

    @Inject
    AppSettings properties;

    @Inject
    DialogHelper dialogHelper;

    @FXML
    void showSettingsDialog(ActionEvent event) {
        SettingsView view = new SettingsView();
        // The dialog opens only once the view has loaded; the controller's close button is handed
        // to the helper to close it.
        view.getViewAsync((p) -> dialogHelper.showDialog(p, view.getController().getCloseButton()));
    }

    @FXML
    void initialize() {

        // Lookup Settings
        properties.enableAutoScroll.bind(enableLookupToggle.selectedProperty());
        // Clicking clears the lookup service's entries.
        clearButton.setOnAction((e) -> lookupService.clear());

        // Sorting
        properties.sortDevices.bindBidirectional(sortDevicesToggle.selectedProperty());

        // Bind TreeView
        deviceView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The same tree instance is given to the selection service and to the tree builder, so
        // both see the user's selection and entries.
        moduleSelector.setTreeView(deviceView);
        deviceTreeBuilder.deviceTreeView = deviceView;
        deviceView.setRoot(deviceTreeBuilder.rootItem);
        // The root is hidden, so the builder's rootItem children appear as the top-level entries.
        deviceView.setShowRoot(false);
        deviceView.setCellFactory(deviceTreeCellFactory);
        // Whether the cells are enabled follows the tree-cells setting.
        deviceTreeCellFactory.enabled.bind(properties.treeCellsEnabled);

    }

}
