/*
 * Shows the family and name of the current module and lets the user step through a selection of
 * modules. Name and family fields stay visible only while something is selected. Previous and next
 * buttons appear only for a multiple selection and move the selection through ModuleSelection. The
 * text fields are set only from change listeners, so a value that is already present before
 * initialize runs is not shown until it changes.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;

import javax.inject.Inject;

import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.Module;

public class DeviceSelectionController implements Initializable {

    /**
     * Runs after FXML injection of the buttons and text fields below, which it uses directly.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        module.getInfo().family.addListener((observable, oldValue, newValue) -> deviceFamily.setText(module.getInfo().family.get()));
        module.getInfo().name.addListener((observable, oldValue, newValue) -> deviceName.setText(module.getInfo().getName()));
        deviceFamily.visibleProperty().bind(selectorService.selectionEmpty().not());
        deviceName.visibleProperty().bind(selectorService.selectionEmpty().not());
        prevBtn.setOnAction(e -> selectorService.selectPrevious());
        nextBtn.setOnAction(e -> selectorService.selectNext());
        prevBtn.visibleProperty().bind(selectorService.selectionMultiple());
        nextBtn.visibleProperty().bind(selectorService.selectionMultiple());
    }

    @FXML
    private JFXButton prevBtn;

    @FXML
    private JFXButton nextBtn;

    @FXML
    private TextField deviceFamily;

    @FXML
    private TextField deviceName;

    @Inject
    Module module;

    @Inject
    ModuleSelection selectorService;

}
