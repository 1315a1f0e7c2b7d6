package us.galbevio.gui.views.scope.device;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.TaskProgressView;

import us.galbevio.gui.lib.a;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ro;
import us.galbevio.gui.lib.rv;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.DeviceModuleListener;
import us.galbevio.gui.lib.ReferencesBuilder;

public class DevicePresenter {

    // region injected FX buttons

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private Button updateApplicationButton;

    @FXML
    private Button calibrateSetPositionButton;

    @FXML
    private Button calibrateSetTorqueButton;

    @FXML
    private TaskProgressView<Task<Void>> taskProgressView;

    // endregion

    // region device updates

    @Inject
    ro bootloaderService;

    BooleanBinding hasTasks;

    // endregion

    // region selected module

    @Inject public SelectedModuleModel moduleSelector;

    // endregion

    // region FX button methods

    /**
     * Updates the application of the selected module.
     */
    @FXML
    void updateApplication(ActionEvent event) {
        bootloaderService.updateApplication(moduleSelector.getSelectedModule());
    }

    /**
     * Sets the current position of the module to zero.
     *
     * @param event button action event
     */
    @FXML
    void calibrateSetPosition(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(Module::a)
                .ifPresent(address -> {

                    // Resets the reused command so fields from an earlier send don't leak into
                    // this one.
                    command.a_4();
                    ReferencesBuilder calibration = command.a_2.a_8().a_3();
                    calibration.c = true;
                    // Each value set on the calibration sub-message is followed by setting a bit
                    // in b, so clearing a bit here drops that field from what is sent.
                    calibration.b |= 8;
                    calibration.a_4 = 0f;
                    calibration.b |= 0x10;
                    commandService.a(address, command);

                });
    }

    /**
     * Sets the current torque of the module to zero.
     *
     * @param event button action event
     */
    @FXML
    void calibrateSetTorque(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(Module::a)
                .ifPresent(address -> {

                    command.a_4();
                    ReferencesBuilder calibration = command.a_2.a_8().a_3();
                    calibration.d = true;
                    calibration.b |= 0x20;
                    calibration.b_3 = 0f;
                    calibration.b |= 0x40;
                    commandService.a(address, command);

                });
    }

    /**
     * Initializes the controller class. This is called automatically after the
     * FXML file has been loaded.
     */
    @FXML
    void initialize() {
        assert updateApplicationButton != null : "fx:id=\"updateApplicationButton\" was not injected: check your FXML file 'device.fxml'.";
        assert calibrateSetPositionButton != null : "fx:id=\"calibrateSetPositionButton\" was not injected: check your FXML file 'device.fxml'.";
        assert calibrateSetTorqueButton != null : "fx:id=\"calibrateSetTorqueButton\" was not injected: check your FXML file 'device.fxml'.";
        assert taskProgressView != null : "fx:id=\"taskProgressView\" was not injected: check your FXML file 'device.fxml'.";

        // Make sure the list of tasks is only visible if non-empty
        hasTasks = Bindings.createBooleanBinding(() -> !taskProgressView.getTasks().isEmpty(),
                taskProgressView.getTasks());
        // Hides the task list while no update tasks are running; the binding re-evaluates whenever
        // the observable task list changes.
        taskProgressView.visibleProperty().bind(hasTasks);

        // Link up task list
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // Bind binary logic to state
        bindToModule(SelectedModuleModel.EMPTY_MODULE);
        moduleSelector.selectedModuleProperty().addListener(new DeviceModuleListener(this));
    }

    // endregion

    // region populate with content

    @Inject
    rv commandService;
    CommandBuilder command;

    /**
     * Rebinds button enablement to the given module's state; binding again replaces earlier
     * bindings, so the previous module is released.
     */
    public final void bindToModule(Module module) {
        a.a_4(module);

        BooleanBinding updateBlocked = module.a_6;
        BooleanBinding calibrationBlocked = module.b;
        // Updating is also blocked while any task is listed, so a second update can't start during
        // one in progress.
        updateApplicationButton.disableProperty().bind(updateBlocked.or(hasTasks));
        calibrateSetPositionButton.disableProperty().bind(calibrationBlocked);
        calibrateSetTorqueButton.disableProperty().bind(calibrationBlocked);
    }

    @PostConstruct
    public void postConstruct() {
        // Created after injection and reused for every send, so calibration sends share one
        // instance and reset it first.
        command = new CommandBuilder();
    }

    // endregion

}
