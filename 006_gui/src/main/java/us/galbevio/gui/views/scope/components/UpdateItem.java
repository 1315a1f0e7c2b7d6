/*
 * Builds one row of a firmware update list: it loads its layout from an FXML file, shows the
 * device name, the current application firmware version and the target version, and offers a
 * button that starts an automatic update. Pressing the button runs a bootloader task on the
 * injected executor and binds the status text and progress bar to that task. It also raises a task
 * counter passed in by the caller, which the success and error handlers lower again. On success
 * the device is reconnected and the row shows the new version; on failure the button reappears so
 * the update can be retried.
 */
package us.galbevio.gui.views.scope.components;

import java.util.concurrent.ExecutorService;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.DeviceHandle;
import us.galbevio.gui.lib.DeviceUtil;
import us.galbevio.gui.lib.FirmwareInfo;
import us.galbevio.gui.lib.FirmwareMode;
import us.galbevio.gui.lib.FirmwareType;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.FxmlLoader;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.UpdateInfo;

public class UpdateItem {

    public UpdateItem(UpdateInfo updateInfo,
                      DoubleProperty numActiveTasks) {
        // The layout is loaded before anything else because the lines below use the @FXML
        // controls.
        content = (Pane) FxmlLoader.load(this, "updateitem.fxml");

        // Init
        this.numActiveTasks = numActiveTasks;
        this.updateInfo = updateInfo;

        // Text
        device = updateInfo.device;
        deviceName.textProperty().bind(device.nameProperty);
        updateBtn.setOnAction(this::update);
        // Once an update has started the button is hidden, and tying managed to visible makes the
        // hidden button give up its layout space too.
        updateBtn.visibleProperty().bind(hasUpdated.not());
        updateBtn.managedProperty().bind(updateBtn.visibleProperty());

        // Add info
        ModuleInfo info = updateInfo.device.getInfo();
        FirmwareInfo firmwareInfo = info.firmwareInfo;
        // A version is shown only while the device runs in application mode; any other mode
        // displays N/A.
        String displayVersion = (firmwareInfo.getMode() == FirmwareMode.Application) ?
                firmwareInfo.getVersion() : "N/A";
        setText(currentText, "Current: %s", displayVersion);
        setText(updateText, "Update to: %s", updateInfo.getUpdateVersion());

        // Hidden at start
        progressBar.setVisible(false);

    }

    public void update(ActionEvent event) {

        // Ignores repeated presses while an update is running or after it succeeded; setting the
        // flag also hides the button through the binding made in the constructor.
        if (hasUpdated.get()) return;
        hasUpdated.set(true);

        // Start task
        Task<?> task = bootloaderService.createAutoUpdateTask(device, FirmwareType.Application);

        // Reconnect after success
        Runnable reconnect = () -> DeviceUtil.reconnect(device.getId());
        FxUtil.runTask(task,
                success -> {
                    executorService.submit(reconnect);
                    setText(updateText, "Update Finished");
                    setText(currentText, "Current: %s", updateInfo.getUpdateVersion());
                    progressBar.setVisible(false);
                    // Balances the increment made before the task was submitted, so the caller's
                    // counter returns to its earlier value when this update ends.
                    numActiveTasks.setValue(numActiveTasks.get() - 1);
                },
                error -> {
                    setText(updateText, "Update failed: %s", error.getLocalizedMessage());
                    // Clearing the flag makes the update button visible again so the user can
                    // retry.
                    hasUpdated.set(false);
                    progressBar.setVisible(false);
                    numActiveTasks.setValue(numActiveTasks.get() - 1);
                });

        // Start the task
        numActiveTasks.setValue(numActiveTasks.get() + 1);
        // The counter is raised on the line above before the task is handed to the executor.
        executorService.submit(task);

        // Bind to progress
        updateText.textProperty().bind(task.messageProperty());
        // Status text and progress follow the running task; the handlers later replace the status
        // text through setText, which drops this binding first.
        progressBar.progressProperty().bind(task.progressProperty());
        progressBar.setVisible(true);

    }

    /**
     * Unbinds before writing because JavaFX refuses to set a bound property, and update binds
     * these texts to the task's message.
     */
    protected static void setText(Text text, String template, Object... args) {
        if (text.textProperty().isBound())
            text.textProperty().unbind();
        text.setText(String.format(template, args));
    }

    public Pane getContent() {
        return content;
    }

    private final Pane content;

    @FXML protected Text deviceName;
    @FXML protected Text currentText;
    @FXML protected Text updateText;
    @FXML protected Button updateBtn;
    @FXML protected ProgressBar progressBar;

    /**
     * Counter owned by the caller; each started update adds one and each finished or failed one
     * subtracts one.
     */
    private DoubleProperty numActiveTasks;
    private UpdateInfo updateInfo;
    private DeviceHandle device;
    /**
     * True from the button press until a failure; it stays true after a successful update, so the
     * button does not come back.
     */
    private BooleanProperty hasUpdated = new SimpleBooleanProperty(false);

    @Inject
    private BootloaderService bootloaderService;

    @Inject
    private ExecutorService executorService;

}
