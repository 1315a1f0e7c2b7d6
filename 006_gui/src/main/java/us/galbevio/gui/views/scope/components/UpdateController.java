/*
 * Lists firmware updates for devices found on the network and lets the user apply them one at a
 * time or all at once. refreshList filters out stale devices and runs a bootloader update-info
 * task on the injected executor. It then hands the results to setItemList, which fills
 * updateableItems. A list listener set up in initialize keeps isEmpty and the displayed item nodes
 * in step with updateableItems. The buttons' enabled state is bound to the checking indicator, the
 * shared numActiveTasks counter and the device list.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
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
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.DeviceHandle;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.UpdateInfo;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.WebViewer;
import us.galbevio.gui.lib.FirmwareType;

public class UpdateController implements Initializable {

    @FXML
    protected Parent updateCheck;

    @FXML
    protected VBox updateStatus;

    @FXML
    protected Text statusText;

    @FXML
    protected Hyperlink changelogLink;

    @FXML
    protected Button refreshBtn;

    @FXML
    protected Button updateAllBtn;

    @FXML
    protected VBox items;

    /**
     * Opened by the changelog link, which is shown only after updates are found.
     */
    private static final String changelogUrl = "https://docs.vendor.example/downloads_changelogs.html#firmware-changelog";

    @Inject
    LookupService lookupService;

    @Inject
    BootloaderService bootloaderService;

    @Inject
    NotificationService notificationService;

    @Inject
    WebViewer webViewer;

    /**
     * Shared with every UpdateItem created here. The refresh button stays disabled while it is
     * above zero.
     */
    protected final DoubleProperty numActiveTasks = new SimpleDoubleProperty(0);

    /**
     * The source of truth for the listed updates. Every change rebuilds the item nodes and
     * recomputes isEmpty through the listener added in initialize.
     */
    protected final ObservableList<UpdateItem> updateableItems =
            FXCollections.observableArrayList();

    /**
     * Starts true to match the initially empty list. It hides the items area and disables the
     * update-all button.
     */
    protected final BooleanProperty isEmpty = new SimpleBooleanProperty(true);

    @Inject
    protected ExecutorService executorService;


    /**
     * Updates all listed items after the user confirms
     */
    protected void updateAll(ActionEvent event) {

        boolean confirm = notificationService.confirm("This action will update the firmware of all devices on the network. This \n" +
                "will cause devices to reboot even if they are actively being used. Are \n" +
                "you sure that you want to update all devices at once?");

        if (!confirm) {
            return;
        }

        // Calls update on every item with the same event and does not wait between them.
        for (UpdateItem item : updateableItems) {
            item.update(event);
        }

    }

    /**
     * Exits early with a status message when no devices are known, or when every known device is
     * stale. In those cases no task runs and the current item list is not cleared.
     */
    protected void refreshList(ActionEvent event) {

        // Clear the flag because we're refreshing
        lookupService.getAutoUpdateCheck().clearUpdatesAvailableFlag();
        changelogLink.setVisible(false);

        if (lookupService.getDeviceList().size() == 0) {
            statusText.setText("Could not find any devices on your network");
            return;
        }

        List<DeviceHandle> devices = lookupService.getDeviceList().stream()
                .filter(device -> {
                    // Keeps only devices whose stale flag is false, and only those are checked for
                    // updates.
                    if (!device.stale.get()) return true;
                    return false;
                })
                .collect(Collectors.toList());

        if (devices.size() == 0) {
            statusText.setText("All of the devices on your network are stale or can't be updated");
            return;
        }

        Task<List<UpdateInfo>> task = bootloaderService.createUpdateInfoTask(devices,
                FirmwareType.Application);

        // On failure the task is treated as returning no results. setItemList then finds no
        // connected result and shows the connection message.
        FxUtil.runTask(task, results -> setItemList(devices, results),
                error -> setItemList(devices, Collections.emptyList()));

        // While the task runs, the loading indicator is visible, which also disables both buttons.
        // Clearing the list here empties the displayed items and sets isEmpty through the listener
        // before new results arrive.
        updateCheck.visibleProperty().bind(task.runningProperty());
        updateableItems.clear();
        executorService.submit(task);

    }

    /**
     * devices is the non-stale list passed to the task and gives the total in the status text.
     */
    protected void setItemList(List<DeviceHandle> devices, List<UpdateInfo> results) {

        // Hide the loading icon
        updateCheck.visibleProperty().unbind();

        // Set status text when no connection could be established
        if (!results.stream().anyMatch(UpdateInfo::isConnected)) {
            statusText.setText("Could not connect to server");
            return;
        }

        // Add the items with updates available
        List<UpdateItem> updateItems = results.stream().filter(UpdateInfo::isUpdateAvailable)
                .map(updateInfo -> createUpdateItem(updateInfo, numActiveTasks))
                .collect(Collectors.toList());

        // Display updates or a clear message if no updates are found
        updateableItems.addAll(updateItems);

        // For example, 2 updatable results out of 5 non-stale devices shows "Found updates for 2
        // out of 5 devices on your network" and reveals the changelog link.
        if (updateItems.size() == 0) {
            statusText.setText("All of the devices on your network already have the latest version");

        } else {
            statusText.setText("Found updates for " + updateItems.size() + " out of " + devices.size() + " devices on your network");
            changelogLink.setVisible(true);
        }

    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        statusText.setText("");
        refreshBtn.setOnAction(event -> refreshList(event));
        updateAllBtn.setOnAction(event -> updateAll(event));

        // Bindings for disabling buttons
        refreshBtn.disableProperty().bind(updateCheck.visibleProperty()
                .or(numActiveTasks.greaterThan(0))
                .or(Bindings.isEmpty(lookupService.getDeviceList())));
        updateAllBtn.disableProperty().bind(updateCheck.visibleProperty().or(isEmpty));

        // Bindings for showing processing or items
        updateCheck.setVisible(false);
        // Binding managed to visible means hidden nodes also give up their layout space. The same
        // pattern is used for the changelog link.
        updateCheck.managedProperty().bind(updateCheck.visibleProperty());
        // The status box appears only when no check is running and there is status text to show.
        updateStatus.visibleProperty().bind(
                updateCheck.visibleProperty().not().and(statusText.textProperty().isNotEmpty()));
        updateStatus.managedProperty().bind(statusText.visibleProperty());

        // On click, open the firmware changelog
        changelogLink.setVisible(false);
        changelogLink.managedProperty().bind(changelogLink.visibleProperty());
        changelogLink.setOnAction(event -> webViewer.showDocument(changelogUrl));

        // The items area is shown only while at least one update is listed.
        items.getParent().visibleProperty().bind(isEmpty.not());
        items.getChildren().clear();
        updateableItems.clear();

        // Recomputes everything from the whole list on any change, not from the change details, so
        // clear, addAll and removals all leave the nodes matching the list.
        updateableItems.addListener((ListChangeListener<UpdateItem>) c -> {
            isEmpty.set(updateableItems.size() == 0);
            setItemNodes(updateableItems.stream()
                    .map(UpdateItem::getContent)
                    .collect(Collectors.toList()));
        });

    }

    /**
     * Subclasses can override this factory. The counter passed in is the same one the refresh
     * button's disable binding watches.
     */
    protected UpdateItem createUpdateItem(UpdateInfo updateInfo, DoubleProperty numActiveTasks) {
        return new UpdateItem(updateInfo, numActiveTasks);
    }

    /**
     * Replaces all children at once, so the container holds exactly the given nodes.
     */
    protected void setItemNodes(List<? extends Pane> nodes) {
        items.getChildren().setAll(nodes);
    }

}
