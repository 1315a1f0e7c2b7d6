/*
 * Drives one row of a firmware update list: initialize fills the texts from an UpdateInfo and
 * wires the button, and update runs a bootloader auto-update task on the injected executor while
 * binding the task's message and progress to the row. A DoubleProperty passed in by the caller
 * counts running update tasks. update adds one before submitting, and each completion path
 * subtracts one. hasUpdated hides the button and blocks a second start until a failure clears it.
 * initialize must run before update, because update reads module, updateInfo and numActiveTasks,
 * which initialize sets.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;

import java.util.concurrent.ExecutorService;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ProgressBar;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.FirmwareInfo;
import us.galbevio.gui.lib.FirmwareType3;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.UpdateInfo;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ConnectionUtil;
import us.galbevio.gui.lib.FirmwareType;

public class UpdateItemController {

    @FXML
    private Text deviceName;
    @FXML
    private Text currentText;
    @FXML
    private Text updateText;
    @FXML
    private JFXButton updateBtn;
    @FXML
    private ProgressBar progressBar;

    /**
     * Counter supplied by initialize; it goes up once per started task and down once when that
     * task succeeds or fails.
     */
    private DoubleProperty numActiveTasks;
    private UpdateInfo updateInfo;
    private Module module;
    /**
     * True once an update has started. The button is visible only while this is false, and only
     * the failure path resets it, so a failed row can be retried.
     */
    private BooleanProperty hasUpdated = new SimpleBooleanProperty(false);

    @Inject
    private BootloaderService bootloaderService;
    @Inject
    private ExecutorService executorService;

    public void update(ActionEvent event) {
        // Repeated clicks return here; the flag is set before any task is created, so a second
        // task cannot start.
        if (hasUpdated.get()) {
            return;
        }
        hasUpdated.set(true);

        Task<?> updateTask = bootloaderService.createAutoUpdateTask(module, FirmwareType.Application);
        Runnable pingTask = () -> {
            ConnectionUtil.pingStatus(module.getDeviceAddress().getAddress());
        };
        // On success, a status ping to the device address is queued and the row shows the new
        // firmware as current. On failure, the error message is shown and hasUpdated is reset.
        // Both paths hide the bar and release the task count.
        FxUtils.onTaskDone(updateTask,
                (value) -> {
                    executorService.submit(pingTask);
                    setText(updateText, "Update Finished");
                    setText(currentText, "Current: %s", updateInfo.describeFirmware());
                    progressBar.setVisible(false);
                    numActiveTasks.setValue(numActiveTasks.get() - 1);
                },
                (err) -> {
                    setText(updateText, "Update failed: %s", err.getLocalizedMessage());
                    hasUpdated.set(false);
                    progressBar.setVisible(false);
                    numActiveTasks.setValue(numActiveTasks.get() - 1);
                });
        numActiveTasks.setValue(numActiveTasks.get() + 1);
        executorService.submit(updateTask);

        // These bindings keep the texts live while the task runs; the completion callbacks write
        // through setText, which unbinds updateText first.
        updateText.textProperty().bind(updateTask.messageProperty());
        progressBar.progressProperty().bind(updateTask.progressProperty());
        progressBar.setVisible(true);
    }

    public void initialize(UpdateInfo moduleInfo, DoubleProperty numActiveTasks) {

        this.numActiveTasks = numActiveTasks;
        this.updateInfo = moduleInfo;
        this.module = updateInfo.device;

        deviceName.textProperty().bind(module.nameProperty());

        // Buttons
        updateBtn.setOnAction(this::update);
        updateBtn.visibleProperty().bind(hasUpdated.not());
        // managed follows visible, so the hidden button also gives up its layout space.
        updateBtn.managedProperty().bind(updateBtn.visibleProperty());

        // Version Text
        SimpleDeviceState info = updateInfo.device.getInfo();
        FirmwareInfo firmwareInfo = info.firmwareInfo;
        // The revision is shown only when the device reports Application mode; any other mode
        // shows N/A.
        String currentVersionText = firmwareInfo.getMode() == FirmwareType3.Application ? firmwareInfo.getRevision() : "N/A";
        setText(currentText, "Current: %s", currentVersionText);
        setText(updateText, "Update to: %s", updateInfo.describeFirmware());

        // Progress
        progressBar.setVisible(false);

    }

    /**
     * Setting a bound JavaFX property throws, and update binds updateText to the task message, so
     * the completion callbacks depend on this unbind.
     */
    private static void setText(Text text, String format, Object... args) {
        if (text.textProperty().isBound()) {
            text.textProperty().unbind();
        }
        text.setText(String.format(format, args));
    }

}
