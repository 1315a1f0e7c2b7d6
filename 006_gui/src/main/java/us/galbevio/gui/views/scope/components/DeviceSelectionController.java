/*
 * JavaFX controller for the header that names the focused device and steps through a multi-device
 * selection. Listeners copy the module's family and name into read-only fields, which are hidden
 * while nothing is selected. The previous and next buttons ask the selection service to move and
 * appear only when more than one device is selected.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;

import javax.inject.Inject;

import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;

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
    FocusedModule module;
    @Inject
    DeviceSelection selectorService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Listeners fire only on change, so the fields keep their FXML text until the first family
        // or name change after initialize.
        module.getInfo().family.addListener((observable, oldValue, newValue) -> {
            deviceFamily.setText(module.getInfo().getFamily());
        });

        module.getInfo().name.addListener((observable, oldValue, newValue) -> {
            deviceName.setText(module.getInfo().getName());
        });

        deviceFamily.visibleProperty().bind(selectorService.selectionEmpty().not());
        deviceName.visibleProperty().bind(selectorService.selectionEmpty().not());

        prevBtn.setOnAction(event -> selectorService.selectPrevious());
        nextBtn.setOnAction(event -> selectorService.selectNext());
        // Stepping only makes sense with several devices, so both buttons follow
        // selectionMultiple.
        prevBtn.visibleProperty().bind(selectorService.selectionMultiple());
        nextBtn.visibleProperty().bind(selectorService.selectionMultiple());
    }

}
