/*
 * Wires the left menu, the panel on the left of the window. It holds the device lookup toggle and
 * its clear button, the device sort toggle, and the settings dialog. It also sets up the device
 * tree, which is shared with the selection service and the tree builder.
 */
package us.galbevio.gui.views.scope.components;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeView;

import javax.inject.Inject;

import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.DeviceItem;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.DeviceTreeBuilder;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.views.scope.dialogs.SettingsView;

public class LeftMenuController {

    @FXML
    void showSettingsDialog(ActionEvent event) {
        // The settings view loads asynchronously and is shown through the dialog helper once
        // ready.
        new SettingsView().loadAsync(dialogHelper::show);
    }

    @FXML
    private Button clearButton;

    @FXML
    private ToggleButton enableLookupToggle;

    @FXML
    private TreeView<DeviceItem> deviceView;

    @FXML
    private ToggleButton sortDevicesToggle;

    @FXML
    void initialize() {

        // Lookup
        properties.enableLookup.bind(enableLookupToggle.selectedProperty());
        // Lookup follows its toggle one way only, while sorting below is bound both ways so the
        // toggle also reflects the stored setting.
        clearButton.setOnAction((event) -> lookupService.clear());

        // Sorting
        properties.sortDevices.bindBidirectional(sortDevicesToggle.selectedProperty());

        // Device view
        deviceView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The selection service, the tree builder and this view share one tree. The builder's root
        // is installed but hidden, so its children appear as top-level entries.
        moduleSelector.setTreeView(deviceView);
        deviceTreeBuilder.treeView = deviceView;
        deviceView.setRoot(deviceTreeBuilder.root);
        deviceView.setShowRoot(false);
        deviceView.setCellFactory(DeviceTreeCell.factory());

    }

    @Inject
    DeviceTreeBuilder deviceTreeBuilder;

    @Inject
    DeviceSelection moduleSelector;

    @Inject
    LookupService lookupService;

    @Inject
    AppProperties properties;

    @Inject
    DialogHelper dialogHelper;

}
