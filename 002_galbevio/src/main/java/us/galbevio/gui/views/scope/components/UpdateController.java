/*
 * Drives the firmware-update panel. The refresh button skips stale modules and submits a
 * bootloader task that fetches update info for the rest. When the task finishes,
 * FxUtils.onTaskDone() hands the result to setItemList(), which builds one UpdateItemView per
 * device that has an update. A list listener redraws the rows and keeps isEmpty current, and
 * isEmpty gates the "update all" button. numActiveTasks is shared with every row controller, so
 * the refresh button stays disabled while any row's update is running.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.UpdateInfo;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.DocumentViewer;
import us.galbevio.gui.lib.FirmwareType;

public class UpdateController {

    @FXML
    private HBox updateCheck;

    @FXML
    private VBox updateStatus;

    @FXML
    private Text statusText;

    @FXML
    private Hyperlink changelogLink;

    @FXML
    private JFXButton refreshBtn;

    @FXML
    private JFXButton updateAllBtn;

    @FXML
    private VBox items;

    private static final String changelogUrl = "http://docs.vendor.example/downloads_changelogs.html#firmware-changelog";

    @Inject
    LookupService lookupService;

    @Inject
    BootloaderService bootloaderService;

    @Inject
    DocumentViewer webViewer;

    /**
     * Passed to each UpdateItemController in setItemList(); while it is above 0, refreshing is
     * blocked.
     */
    private final DoubleProperty numActiveTasks = new SimpleDoubleProperty(0);
    private final ObservableList<UpdateItemView> updateableItems = FXCollections.observableArrayList();
    /**
     * Starts true to match the empty list; the list listener keeps it current.
     */
    private final BooleanProperty isEmpty = new SimpleBooleanProperty(true);

    @Inject
    private ExecutorService executorService;

    @FXML
    void initialize() {
        statusText.setText("");

        refreshBtn.setOnAction(e -> refreshList(e));
        updateAllBtn.setOnAction(e -> updateAll(e));

        // Refresh is disabled while a check is running, while any update task is active, or while
        // no modules are known.
        refreshBtn.disableProperty().bind(updateCheck.visibleProperty().or(numActiveTasks.greaterThan(0)).or(Bindings.isEmpty(lookupService.getModuleList())));
        updateAllBtn.disableProperty().bind(updateCheck.visibleProperty().or(isEmpty));

        updateCheck.setVisible(false);
        updateCheck.managedProperty().bind(updateCheck.visibleProperty());
        updateStatus.visibleProperty().bind(updateCheck.visibleProperty().not());
        // The status area takes layout space only while statusText is visible, independent of its
        // own visibility binding.
        updateStatus.managedProperty().bind(statusText.visibleProperty());

        changelogLink.setVisible(false);
        changelogLink.managedProperty().bind(changelogLink.visibleProperty());
        changelogLink.setOnAction(e -> webViewer.showDocument(changelogUrl));

        // Hides the container around the item rows whenever there are no updates to show.
        items.getParent().visibleProperty().bind(isEmpty.not());
        items.getChildren().clear();
        updateableItems.clear();
        // Each change rebuilds every row from updateableItems, so the VBox always matches the list
        // order.
        updateableItems.addListener((ListChangeListener<? super UpdateItemView>) l -> {
            isEmpty.set(updateableItems.size() == 0);
            items.getChildren().clear();
            for (UpdateItemView view : updateableItems) {
                items.getChildren().add(view.getView());
            }
        });
    }

    /**
     * Asks for confirmation first and does nothing if the user declines. Otherwise it starts the
     * update on each listed row, using the changelog link's window as the dialog owner.
     */
    private void updateAll(ActionEvent event) {
        if (!RingCounter.confirm("This action will update the firmware of all devices on the network. This \n" +
                "will cause devices to reboot even if they are actively being used. Are \n" +
                "you sure that you want to update all devices at once?", changelogLink.getScene().getWindow())) {
            return;
        }

        for (UpdateItemView view : updateableItems) {
            view.getController().update(event);
        }

    }

    /**
     * Clears the pending-update flag, then either reports why nothing can be checked or starts an
     * asynchronous update check.
     */
    private void refreshList(ActionEvent refreshClicked) {
        // Reset the update notification
        lookupService.getAutoUpdateCheck().clearUpdatesAvailableFlag();

        changelogLink.setVisible(false);
        // With no modules there is nothing to check, so the method only sets a status message and
        // submits no task.
        if (lookupService.getModuleList().size() == 0) {
            statusText.setText("Could not find any devices on your network");
            return;
        }

        // Stale modules are dropped, so the count later shown as "out of N devices" counts only
        // non-stale modules.
        final List<Module> handles = lookupService.getModuleList().stream()
                .filter(h -> {
                    if (h.stale.get()) {
                        return false;
                    }
                    return true;
                })
                .collect(Collectors.toList());

        if (handles.size() == 0) {
            statusText.setText("All of the devices on your network are stale or can't be updated");
            return;
        }


        Task<List<UpdateInfo>> task = bootloaderService.createUpdateInfoTask(handles, FirmwareType.Application);
        // On failure an empty list is passed on, so setItemList() finds no firmware and reports
        // "Could not connect to server".
        FxUtils.onTaskDone(task, list -> setItemList(handles, list), err -> setItemList(handles, Collections.emptyList()));
        // The checking indicator is shown exactly while the task runs, which also disables both
        // buttons through their bindings.
        updateCheck.visibleProperty().bind(task.runningProperty());
        // Old rows are removed before the new check starts, so stale results are never shown
        // beside new ones.
        updateableItems.clear();
        executorService.submit(task);
    }


    /**
     * Runs when the task finishes; it releases the indicator binding, then shows a status message
     * and any devices that have updates.
     */
    private void setItemList(List<Module> allHandles, List<UpdateInfo> updateInfos) {

        updateCheck.visibleProperty().unbind();

        // If no result carries firmware information, the check counts as failed and no rows are
        // added.
        boolean hasValidResults = updateInfos.stream().anyMatch(UpdateInfo::hasFirmware);
        if (!hasValidResults) {
            statusText.setText("Could not connect to server");
            return;
        }

        // Only devices whose info reports an available update get a row, and each row controller
        // gets the shared active-task counter.
        List<UpdateItemView> items = updateInfos.stream()
                .filter(UpdateInfo::isUpdateAvailable)
                .map(info -> {
                    UpdateItemView view = new UpdateItemView();
                    UpdateItemController controller = view.getController();
                    controller.initialize(info, numActiveTasks);
                    return view;
                }).collect(Collectors.toList());
        updateableItems.addAll(items);

        if (items.size() == 0) {
            statusText.setText("All of the devices on your network already have the latest version");
            return;
        }

        // For example, updates for 2 of 5 non-stale devices produce "Found updates for 2 out of 5
        // devices on your network", and the changelog link appears.
        statusText.setText("Found updates for " + items.size() + " out of " + allHandles.size() + " devices on your network");
        changelogLink.setVisible(true);
    }

}
