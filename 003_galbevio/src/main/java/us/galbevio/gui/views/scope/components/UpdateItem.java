/*
 * Shows one device's update row loaded from FXML: the device name, the current and target texts,
 * an update button and a progress bar. Clicking the button calls update(), which sets hasUpdated,
 * gets a task from bootloaderService, submits it to executorService and binds the status text and
 * progress bar to that task. The success and failure handlers replace those bindings with fixed
 * text. numActiveTasks is shared with the caller and counts one per running task.
 */
package us.galbevio.gui.views.scope.components;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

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

import lombok.Getter;

import us.galbevio.gui.lib.amp;
import us.galbevio.gui.lib.amq;
import us.galbevio.gui.lib.axs;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.bac;
import us.galbevio.gui.lib.bai;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FxmlUtils;
import us.galbevio.gui.lib.bhb;
import us.galbevio.gui.lib.bjf;

public class UpdateItem {

    public UpdateItem(bai updateInfo, DoubleProperty numActiveTasks) {
        // This must stay first, because every following line dereferences the @FXML fields.
        this.content = (Pane) FxmlUtils.a(this, "updateitem.fxml");

        this.numActiveTasks = numActiveTasks;
        this.updateInfo = updateInfo;
        this.device = updateInfo.device;
        deviceName.textProperty().bind(device.a_3);
        updateBtn.setOnAction(this::update);
        // The button hides once hasUpdated is true, and because managed is tied to visible it also
        // gives up its layout space.
        updateBtn.visibleProperty().bind(hasUpdated.not());
        updateBtn.managedProperty().bind(updateBtn.visibleProperty());

        final axs myInfo = updateInfo.device.getInfo();
        amp application  = myInfo.a_4;
        // The current text shows application.p() only when application.a() equals amq.Application;
        // any other value shows N/A.
        setText(currentText, "Current: %s", application.a() == amq.Application ? application.p() : "N/A");
        setText(updateText, "Update to: %s", updateInfo.C());
        progressBar.setVisible(false);

    }

    /**
     * Guard against re-entry: while hasUpdated is true a second click returns at once, so each
     * item runs one task at a time. Failure clears the flag so the user can retry, while success
     * leaves it set.
     */
    public void update(ActionEvent event) {
        if (hasUpdated.get()) {
            return;
        }
        hasUpdated.set(true);

        final Task updateTask = bootloaderService.createAutoUpdateTask(device, bjf.Application);

        final Runnable scheduleReping = () -> bhb.b(device.a_3());
        final Consumer<Boolean> successHandler = (Boolean unused) -> {
            executorService.submit(scheduleReping);
            setText(updateText, "Update Finished");
            setText(currentText, "Current: %s", updateInfo.C());
            progressBar.setVisible(false);
            // Both handlers undo the increment made before submission, so the shared count drops
            // back whichever way the task ends.
            numActiveTasks.setValue(numActiveTasks.get() - 1);
        };

        final Consumer<Throwable> failureHandler = (Throwable cause) -> {
            setText(updateText, "Update failed: %s", cause.getLocalizedMessage());
            hasUpdated.set(false);
            progressBar.setVisible(false);
            numActiveTasks.setValue(numActiveTasks.get() - 1);
        };

        FxUtils.a(updateTask, successHandler, failureHandler);
        numActiveTasks.setValue(numActiveTasks.get() + 1);
        executorService.submit(updateTask);

        updateText.textProperty().bind(updateTask.messageProperty());
        progressBar.progressProperty().bind(updateTask.progressProperty());
        progressBar.setVisible(true);

    }

    /**
     * JavaFX throws when set is called on a bound property, so the task-message binding is dropped
     * first. For example, "Update to: %s" with 2.0 becomes "Update to: 2.0".
     */
    protected static void setText(Text fxElement, String format, Object... args) {
        if (fxElement.textProperty().isBound())
            fxElement.textProperty().unbind();
        fxElement.setText(String.format(format, args));
    }

    @FXML
    protected Text deviceName;

    @FXML
    protected Text currentText;

    @FXML
    protected Text updateText;

    @FXML
    protected Button updateBtn;

    @FXML
    protected ProgressBar progressBar;

    @Getter
    private final Pane content;

    private DoubleProperty numActiveTasks;
    private bai updateInfo;
    private Module device;
    private BooleanProperty hasUpdated = new SimpleBooleanProperty(false);

    /**
     * Field injection happens after construction, so these services would be null in the
     * constructor and are used only from update().
     */
    @Inject
    private bac bootloaderService;

    @Inject
    private ExecutorService executorService;

}
