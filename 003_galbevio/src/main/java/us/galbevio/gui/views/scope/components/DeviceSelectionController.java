/*
 * Shows the selected device's family and name, and offers previous and next buttons that step
 * selectorService through a selection of several modules.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;

import javax.inject.Inject;

import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;

public class DeviceSelectionController implements Initializable {

    @FXML
    private Button prevBtn;
    @FXML
    private Button nextBtn;

    @FXML
    private TextField deviceFamily;
    @FXML
    private TextField deviceName;

    @Inject
    ModuleState module;

    @Inject
    ModuleSelection selectorService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Selected Device Info
        module.getInfo().s.addListener((o, oldValue, newValue) ->
                deviceFamily.setText(module.getInfo().getFamily()));
        // Both listeners ignore newValue and read getFamily or getName again, so each field
        // changes only when s or t fires.
        module.getInfo().t.addListener((o, oldValue, newValue) ->
                deviceName.setText(module.getInfo().getName()));
        // The text fields are hidden while the selection is empty but keep their last text.
        deviceFamily.visibleProperty().bind(selectorService.selectionEmpty().not());
        deviceName.visibleProperty().bind(selectorService.selectionEmpty().not());

        // Selection buttons
        prevBtn.setOnAction(event -> selectorService.selectPrevious());
        nextBtn.setOnAction(event -> selectorService.selectNext());
        // The stepping buttons appear only when more than one module is selected.
        prevBtn.visibleProperty().bind(selectorService.selectionMultiple());
        nextBtn.visibleProperty().bind(selectorService.selectionMultiple());

    }
}
