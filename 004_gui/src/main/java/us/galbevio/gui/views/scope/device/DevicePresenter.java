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

import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.DeviceModuleListener;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ReferencesBuilder;
import us.galbevio.gui.lib.SelectedModuleModel;

public class DevicePresenter {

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
    private TaskProgressView<Task<?>> taskProgressView;

    @FXML
    void updateApplication(ActionEvent event) {
        bootloaderService.updateApplication(
                moduleSelector.getSelectedModule()
        );
    }

    @FXML
    void calibrateSetPosition(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(address -> {
                    // The single command object is reused across clicks, so it is cleared first to
                    // drop values left from an earlier send.
                    command.clear();
                    // The module takes its present position as the reference 0.
                    ReferencesBuilder settings = command.getTarget().getSettings().getReferences();
                    settings.position().setPosition(0.0F);
                    // Runs only when a module is selected; with none, the Optional is empty and
                    // nothing is sent.
                    commandService.send(address, command);
                });
    }

    @FXML
    void calibrateSetTorque(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(address -> {
                    // Same reuse rule as for position: clear the shared command before filling it.
                    command.clear();
                    // The module takes its present effort as the reference 0.
                    ReferencesBuilder settings = command.getTarget().getSettings().getReferences();
                    settings.effort().setEffort(0.0F);
                    commandService.send(address, command);
                });
    }

    @FXML
    void initialize() {
        assert updateApplicationButton != null : "fx:id=\"updateApplicationButton\" was not injected: check your FXML file 'device.fxml'.";
        assert calibrateSetPositionButton != null : "fx:id=\"calibrateSetPositionButton\" was not injected: check your FXML file 'device.fxml'.";
        assert calibrateSetTorqueButton != null : "fx:id=\"calibrateSetTorqueButton\" was not injected: check your FXML file 'device.fxml'.";
        assert taskProgressView != null : "fx:id=\"taskProgressView\" was not injected: check your FXML file 'device.fxml'.";

        // Show and wire up task list. Only visible while it contains tasks
        hasTasks = Bindings.createBooleanBinding(
                () -> !taskProgressView.getTasks().isEmpty(),
                taskProgressView.getTasks());
        // Before this binding, hasTasks is null, so bindToModule must not run until it is set.
        taskProgressView.visibleProperty().bind(hasTasks);
        // The firmware service adds its tasks to this list, which drives both the view's
        // visibility and hasTasks.
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // React to module selection changes
        bindToModule(SelectedModuleModel.EMPTY_MODULE);
        // Binding to EMPTY_MODULE first gives every button a binding before any selection arrives.
        moduleSelector.selectedModuleProperty().addListener(new DeviceModuleListener(this));
    }

    /**
     * Rebinding replaces the earlier bindings, so the old module's properties no longer drive the
     * buttons.
     */
    public final void bindToModule(Module module) {
        Checks.checkNotNull(module);

        // Refresh bindings
        BooleanBinding isNotBootloader = module.isNotBootloader;
        BooleanBinding isNotApplication = module.isNotApplication;

        // Update button based on tasks and selected module
        updateApplicationButton.disableProperty().bind(isNotBootloader.or(hasTasks));

        // Both calibration buttons are disabled exactly while isNotApplication is true.
        calibrateSetPositionButton.disableProperty().bind(isNotApplication);
        calibrateSetTorqueButton.disableProperty().bind(isNotApplication);

    }

    @PostConstruct
    public void postConstruct() {
        // Created after injection and kept for reuse by both calibration actions.
        command = new CommandBuilder();
    }

    // Image update
    @Inject
    BootloaderService bootloaderService;
    BooleanBinding hasTasks;

    // Torque and position calibration
    @Inject
    CommandSender commandService;

    @Inject
    public SelectedModuleModel moduleSelector;

    CommandBuilder command;

}
