/*
 * Controls a JavaFX view for bootloader tasks on the devices picked in a module tree. FXML
 * supplies the controls, and dependency injection supplies the services. Each button handler works
 * in one of two ways. It can fill the one shared CommandQueue in `command` and send it to each
 * selected address. Or it can pass the selected modules to BootloaderService, which reports long
 * work through the task list that `initialize` hands it. `initialize` wires the trees, the
 * selection source, task notifications and the bindings that disable buttons. `bindToModule` then
 * re-points the detail fields at whichever single device is selected. `command` stays null until
 * `postConstruct` runs, so any handler that uses it depends on that call having happened.
 */
package us.galbevio.gui.views.bootloader;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.ListChangeListener;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeView;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.Notifications;
import org.controlsfx.control.TaskProgressView;

import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.AppConfig;
import us.galbevio.gui.lib.AuthClient;
import us.galbevio.gui.lib.AuthenticationService;
import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.CategoryTreeBuilder;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.DatabaseEntry;
import us.galbevio.gui.lib.DeviceHandle;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.Feedback2;
import us.galbevio.gui.lib.FirmwareMode;
import us.galbevio.gui.lib.FirmwareType;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.Gains2;
import us.galbevio.gui.lib.HardwareInfoProperty;
import us.galbevio.gui.lib.InterfaceChoiceService;
import us.galbevio.gui.lib.LedFeedbackProperty;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ModuleCellFactory;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.ModuleTreeCell;
import us.galbevio.gui.lib.ModuleTreeModel;
import us.galbevio.gui.lib.NetworkInfoProperty;
import us.galbevio.gui.lib.PartitionType;
import us.galbevio.gui.lib.SimpleFirmwareInfoProperty;
import us.galbevio.gui.lib.Telemetry;
import us.galbevio.gui.lib.TypeSelectionListener;
import us.galbevio.gui.lib.UnsetIpAddress;
import us.galbevio.gui.lib.UnsetMacAddress;

import static javafx.beans.binding.Bindings.createBooleanBinding;
import static javafx.beans.binding.Bindings.createStringBinding;
import static us.galbevio.gui.lib.CommonUtil.asList;
import static us.galbevio.gui.lib.CommonUtil.check;
import static us.galbevio.gui.lib.TextUtil.isBlank;

/**
 * Holds no device state of its own apart from the reusable command queue and the last values typed
 * into the database dialog.
 */
public class BootloaderPresenter {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;
    @FXML
    private ToolBar topBar;
    @FXML
    private Button loginButton;
    @FXML
    private Button bootButton;
    @FXML
    private Button calibrateCurrentButton;
    @FXML
    private Button programRawButton;
    @FXML
    private Button programEncryptingButton;
    @FXML
    private Button showMacAddressesButton;
    @FXML
    private Button setBootloaderParametersButton;
    @FXML
    private Button setApplicationParametersButton;
    @FXML
    private Button fullUpdateButton;
    @FXML
    private Button updateApplicationButton;
    @FXML
    private Button updateBootloaderButton;
    @FXML
    private Button updateBootloaderLoaderButton;
    @FXML
    private Button eraseApplicationButton;
    @FXML
    private Button stopButton;
    @FXML
    private Button calibratePositionButton;
    @FXML
    private Button calibrateEffortButton;
    @FXML
    private Button setDatabaseValueButton;
    @FXML
    private Button eraseDatabaseButton;
    @FXML
    private Button resetButton;
    @FXML
    private Button saveApplicationButton;
    @FXML
    private Button saveBootloaderButton;
    @FXML
    private Button saveAllPartitionsButton;
    @FXML
    private Button saveDatabaseButton;
    @FXML
    private TaskProgressView<Task<?>> taskProgressView;
    @FXML
    private VBox buttonVBox;

    @FXML
    public TreeView<String> typeTree;

    @FXML // fx:id="moduleTree"
    private TreeView<DeviceHandle> moduleTree;

    @FXML
    private RadioButton viewSelectorFamilyName;

    @FXML
    private ChoiceBox<String> interfaceChoiceBox;

    @FXML
    private TextField hwType;

    @FXML
    private TextField hwEceType;

    @FXML
    private TextField hwEceRevision;

    @FXML
    private TextField hwSerial;

    @FXML
    private TextField fwType;

    @FXML
    private TextField fwRevision;

    @FXML
    private TextField ethMacAddress;

    @FXML
    private TextField ethIpAddress;

    @FXML
    private TextField ethNetmask;

    @FXML
    private TextField ethGateway;

    @FXML
    private TextField fwMode;

    @FXML
    private TextField hwRevision;
    @FXML
    private TextField hwSpringConstant;


    /**
     * Confirmation text shown before the database partition is erased; declining leaves every
     * selected device untouched.
     */
    private static final String DATABASE_MESSAGE = "Clearing the database will wipe " +
            "any existing calibration data and requires an appropriate physical setup." +
            " Continuing may render the device unusable. Are you sure that you want to proceed?";

    /**
     * One confirmation text shared by all three calibration handlers, each of which returns early
     * if the user declines.
     */
    private static final String CALIBRATION_MESSAGE = "Calibrating will wipe any existing calibration data " +
            "and requires an appropriate physical setup." +
            "Are you sure that you want to proceed?";

    /**
     * Address pre-filled in the database dialog and replaced after each accepted entry, so the
     * next dialog shows the last address used. The start value is shown as "0x" plus
     * Integer.toHexString(0x7000), which gives "0x7000".
     */
    int dbAddress = 0x7000;
    /**
     * Last float value entered in the database dialog; null means the float field was left blank
     * and is shown as an empty string.
     */
    Float floatVal = null;
    /**
     * Last integer value entered in the database dialog; null is shown as an empty string, the
     * same as floatVal.
     */
    Integer intVal = null;

    @Inject
    AuthenticationService authenticationService;

    @Inject
    LookupService lookupService;

    /**
     * Supplies the selected addresses and modules to every handler; its data source is the tree's
     * live selected-items list, set in initialize.
     */
    @Inject
    DeviceSelection selector;

    @Inject
    InterfaceChoiceService interfaceChoiceService;

    @Inject
    CategoryTreeBuilder simpleCategoryTree;

    @Inject
    public ModuleTreeModel filteredFlatModuleTree;

    @Inject
    CommandService commandService;

    /**
     * A single queue reused by every command handler; each handler clears it first so flags or
     * fields from an earlier command are never sent again.
     */
    CommandQueue command;


    @Inject
    ModuleCellFactory moduleTreeCellFactory;

    @Inject
    BootloaderService bootloaderService;

    @FXML
    void refreshInterfaces(ActionEvent event) {
        interfaceChoiceService.refreshInterfaces();
    }

    /**
     * Clears the queue, sets only the reset flag and sends the same queue object to each selected
     * address; with no selection, nothing is sent.
     */
    @FXML
    void reset(ActionEvent event) {
        command.clear();
        command.setResetFlag();

        selector.getSelectedAddresses()
                .forEach(address -> {
                    commandService.sendCommand(address, command);
                });
    }

    /**
     * Same pattern as reset, but sets the stay-in-bootloader flag.
     */
    @FXML
    void stopBoot(ActionEvent event) {
        command.clear();
        command.setStayInBootloaderFlag();

        selector.getSelectedAddresses()
                .forEach(address -> {
                    commandService.sendCommand(address, command);
                });
    }

    /**
     * Same pattern as reset, but sets the boot flag.
     */
    @FXML
    void boot(ActionEvent event) {
        command.clear();
        command.setBootFlag();

        selector.getSelectedAddresses()
                .forEach(address -> {
                    commandService.sendCommand(address, command);
                });
    }

    @FXML
    void setBootloaderHardwareParameters(ActionEvent event) {
        bootloaderService.setBootloaderHardwareParameters(selector.getSelectedModules());
    }

    @FXML
    void setApplicationHardwareParameters(ActionEvent event) {
        bootloaderService.setApplicationHardwareParameters(selector.getSelectedModules());
    }

    @FXML
    void programApplication(ActionEvent event) {
        // Passes the button's window so the service has an owner window for anything it opens; the
        // same pattern is used by programEncryptingFirmware and the save handlers.
        bootloaderService.programApplicationMultiple(selector.getSelectedModules(), programRawButton.getScene().getWindow());
    }

    @FXML
    void programEncryptingFirmware(ActionEvent event) {
        bootloaderService.programEncryptingFirmwareMultiple(selector.getSelectedModules(), programEncryptingButton.getScene().getWindow());
    }

    @FXML
    void doFullUpdate(ActionEvent event) {
        // Works on a single selection only; the button is disabled unless exactly one device is
        // selected and no task is running.
        bootloaderService.doFullUpdate(selector.getSingleSelection());
    }

    @FXML
    void updateApplication(ActionEvent event) {
        // The three update handlers differ only in the FirmwareType passed for all selected
        // modules.
        bootloaderService.updateFirmwareMultiple(selector.getSelectedModules(), FirmwareType.Application);
    }

    @FXML
    void updateBootloader(ActionEvent event) {
        bootloaderService.updateFirmwareMultiple(selector.getSelectedModules(), FirmwareType.Bootloader);
    }

    @FXML
    void updateBootloaderLoader(ActionEvent event) {
        bootloaderService.updateFirmwareMultiple(selector.getSelectedModules(), FirmwareType.BootloaderLoader);
    }

    /**
     * Erases without asking, unlike eraseDatabase; Optional.ofNullable turns a null entry in the
     * selection into Optional.empty rather than failing here.
     */
    @FXML
    void eraseApplication(ActionEvent event) {
        for (DeviceHandle device : selector.getSelectedModules()) {
            bootloaderService.erasePartition(Optional.ofNullable(device), PartitionType.APPLICATION);
        }

    }

    @FXML
    void eraseDatabase(ActionEvent event) {

        // Nothing is erased unless the user confirms; FxUtil.getWindow(event) gives the dialog an
        // owner window.
        if (!AlertUtil.askConfirmation(DATABASE_MESSAGE, FxUtil.getWindow(event))) {
            return;
        }

        for (DeviceHandle device : selector.getSelectedModules()) {
            bootloaderService.erasePartition(Optional.ofNullable(device), PartitionType.DATABASE);
        }
    }

    @FXML
    void saveAllPartitions(ActionEvent event) {
        // The four save handlers share this call shape and differ only in the PartitionType and
        // the button whose window is passed.
        bootloaderService.saveToFile(selector.getSingleSelection(), PartitionType.ALL, saveAllPartitionsButton.getScene().getWindow());
    }

    @FXML
    void saveBootloader(ActionEvent event) {
        bootloaderService.saveToFile(selector.getSingleSelection(), PartitionType.BOOTLOADER, saveBootloaderButton.getScene().getWindow());
    }

    @FXML
    void saveApplication(ActionEvent event) {
        bootloaderService.saveToFile(selector.getSingleSelection(), PartitionType.APPLICATION, saveApplicationButton.getScene().getWindow());
    }

    @FXML
    void saveDatabase(ActionEvent event) {
        bootloaderService.saveToFile(selector.getSingleSelection(), PartitionType.DATABASE, saveDatabaseButton.getScene().getWindow());
    }

    @FXML
    void calibrateCurrent(ActionEvent event) {

        if (!AlertUtil.askConfirmation(CALIBRATION_MESSAGE, FxUtil.getWindow(event))) {
            return;
        }
        System.out.println("continue");

        // The queue is cleared inside the loop, so each address receives a command carrying only
        // the current-calibration request.
        selector.getSelectedAddresses()
                .forEach(address -> {
                    command.clear();
                    command.getRootMessage().getCalibration().getCalibrationRequest().setCurrent(true);
                    commandService.sendCommand(address, command);
                });
    }

    @FXML
    void calibratePosition(ActionEvent event) {

        if (!AlertUtil.askConfirmation(CALIBRATION_MESSAGE, FxUtil.getWindow(event))) {
            return;
        }

        selector.getSelectedAddresses()
                .forEach(address -> {
                    command.clear();
                    // Same per-address clear-and-send pattern as calibrateCurrent, requesting
                    // position calibration.
                    command.getRootMessage().getCalibration().getCalibrationRequest().setPosition(true);
                    commandService.sendCommand(address, command);
                });
    }

    @FXML
    void calibrateEffort(ActionEvent event) {

        if (!AlertUtil.askConfirmation(CALIBRATION_MESSAGE, FxUtil.getWindow(event))) {
            return;
        }
        selector.getSelectedAddresses()
                .forEach(address -> {
                    command.clear();
                    // Same per-address clear-and-send pattern, requesting effort calibration.
                    command.getRootMessage().getCalibration().getCalibrationRequest().setEffort(true);
                    commandService.sendCommand(address, command);
                });
    }

    @FXML
    void showMacAddresses(ActionEvent event) {
        String s = "";

        // Builds one MAC address per line, in selection order; with two modules the text is
        // "A\nB\n".
        for (DeviceHandle module : selector.getSelectedModules()) {
            s = s + module.getMacAddress().toString() + "\n";
        }

        TextArea text = new TextArea(s);

        // show() does not block, so the handler returns while the dialog stays open.
        Dialog dialog = new Dialog();
        dialog.setTitle("Mac Address");
        DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContent(text);
        dialogPane.getButtonTypes().addAll(ButtonType.OK);
        dialog.show();
    }

    @FXML
    void showLoginDialog(final ActionEvent event) {
        AuthClient authClient = authenticationService.authClient;
        // The extra parameter is merged into the authorization URL the flow builds.
        final Map<String, String> params = new HashMap<>();
        params.put("approval_prompt", "force");

        // The PKCE request is stored on the shared client rather than in a local, so it is still
        // reachable after this handler returns; the URL is then opened through the client's
        // webViewer.
        authClient.authRequest = authClient.authFlow.getAuthorizationUrlWithPKCE(params);
        authClient.webViewer.showDocument(authClient.authRequest.getAuthorizationUrl());
    }

    @FXML
    void setDatabaseValue(ActionEvent event) {
        // Opens a three-field dialog pre-filled with the last accepted values and blocks until it
        // closes; an empty Optional means it was cancelled.
        final Optional<List<String>> ret = ModuleTreeCell.createKeyValueDialog("Set Database Value",
                asList("Address", "FloatValue", "IntValue"),
                asList("0x" + Integer.toHexString(dbAddress),
                        floatVal == null ? "" : floatVal.toString(),
                        intVal == null ? "" : intVal.toString())).showAndWait();
        if (!ret.isPresent())
            return;
        List<String> result = ret.get();

        try {

            // A field counts as set when it is not blank, so whitespace alone leaves it unset.
            boolean isFloat = !isBlank(result.get(1));
            boolean isInt = !isBlank(result.get(2));

            // The checks require a non-blank address and exactly one value field. Both blank or
            // both filled are rejected, and the catch below shows the error text in an alert.
            check(!isBlank(result.get(0)), "Address must not be empty");

            check(isFloat || isInt, "Expected a value field to be set.");
            check(!isFloat || !isInt, "Expected only one value field to be set.");

            // Integer.decode accepts "0x7010", "28672" or "#7010". For example, address "0x7010",
            // float "1.5" and int "" give dbAddress 28688, floatVal 1.5 and intVal null. A parse
            // error jumps to the catch, but dbAddress may already hold the new address if only the
            // value failed.
            dbAddress = Integer.decode(result.get(0));
            floatVal = isFloat ? Float.parseFloat(result.get(1)) : null;
            intVal = isInt ? Integer.decode(result.get(2)) : null;

            // Cleared before filling so no earlier flag or calibration request goes out alongside
            // the database entry.
            command.clear();
            DatabaseEntry databaseEntryCommand = command.getRootMessage().getDatabase().getEntry();
            databaseEntryCommand.setAddress(dbAddress);
            // Only the field that was entered is set on the entry; the other is left as cleared.
            if (isFloat)
                databaseEntryCommand.setFloatValue(floatVal);
            if (isInt)
                databaseEntryCommand.setIntValue(intVal);


            // The same queue goes to each selected address; with no selection the values are
            // remembered but nothing is sent.
            selector.getSelectedAddresses().forEach(address -> {
                commandService.sendCommand(address, command);
            });

        } catch (Exception e) {
            // Any failure above, from a check or a number parse, ends here as a modal error alert
            // showing the exception message.
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Error");
            alert.setHeaderText(null);
            alert.setContentText(e.getMessage());
            alert.showAndWait();
        }
    }

    @FXML
    void initialize() {
        // These asserts run only when the JVM has assertions enabled; otherwise a missing fx:id
        // shows up later as a NullPointerException.
        assert bootButton != null : "fx:id=\"bootButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert calibrateCurrentButton != null : "fx:id=\"calibrateCurrentButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert taskProgressView != null : "fx:id=\"taskProgressView\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert moduleTree != null : "fx:id=\"moduleTree\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert typeTree != null : "fx:id=\"typeTree\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert programRawButton != null : "fx:id=\"programButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert programEncryptingButton != null : "fx:id=\"programButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert updateApplicationButton != null : "fx:id=\"programButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert eraseApplicationButton != null : "fx:id=\"eraseApplicationButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert stopButton != null : "fx:id=\"stopButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert calibratePositionButton != null : "fx:id=\"calibratePositionButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert eraseDatabaseButton != null : "fx:id=\"eraseDatabaseButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert resetButton != null : "fx:id=\"resetButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert saveAllPartitionsButton != null : "fx:id=\"saveAllPartitionsButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert saveApplicationButton != null : "fx:id=\"saveApplicationButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert saveBootloaderButton != null : "fx:id=\"saveBootloaderButton\" was not injected: check your FXML file 'bootloader.fxml'.";
        assert saveDatabaseButton != null : "fx:id=\"saveDatabaseButton\" was not injected: check your FXML file 'bootloader.fxml'.";

        // The root node is hidden so its children appear as top-level categories; multiple
        // selection lets several types be chosen at once.
        typeTree.setRoot(simpleCategoryTree.getCategoryTree());
        typeTree.setShowRoot(false);
        typeTree.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // The radio button switches cells between primary and secondary names through a binding,
        // so no listener is needed.
        moduleTreeCellFactory.useSecondaryNames.bind(viewSelectorFamilyName.selectedProperty());
        moduleTree.setCellFactory(moduleTreeCellFactory);
        moduleTree.setRoot(filteredFlatModuleTree.getModuleTree());
        moduleTree.setShowRoot(false);
        moduleTree.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // The selector reads the tree's live selected-items list, so every handler sees the
        // current selection without copying it.
        selector.setDataSource(moduleTree.getSelectionModel().getSelectedItems());



        /**
         * Listeners
         */


        typeTree.getSelectionModel().getSelectedItems().addListener(new TypeSelectionListener(this));


        // The binding is recomputed whenever the task list changes, because the list is passed as
        // its dependency; the progress view is shown only while tasks exist.
        final BooleanBinding tasksRunning = createBooleanBinding(
                () -> !taskProgressView.getTasks().isEmpty(),
                taskProgressView.getTasks());
        taskProgressView.visibleProperty().bind(tasksRunning);

        // Let the bootloader service know about our tasks
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // Reacts when tasks leave the list. while(event.next()) is needed because one change event
        // can hold several separate changes.
        taskProgressView.getTasks().addListener((ListChangeListener<Task<?>>) event -> {
            while (event.next()) {
                if (event.wasRemoved()) {
                    for (Task<?> task : event.getRemoved()) {

                        // Telemetry is recorded for every removed task that did not fail,
                        // cancelled ones included.
                        if (task.getState() != Worker.State.FAILED) {
                            Telemetry.record("hebi.bootloader.showSuccessNotifications");
                        }

                        // Show toast
                        Notifications notification = Notifications.create()
                                .position(Pos.BOTTOM_RIGHT)
                                .hideAfter(Duration.INDEFINITE)
                                .owner(taskProgressView)
                                .title(task.getTitle())
                                .text(task.getMessage());
                        // A failed task gives an error toast, a cancelled one a warning, and any
                        // other state an information toast. All of them stay until dismissed,
                        // because hideAfter is INDEFINITE.
                        switch (task.getState()) {
                            case FAILED:
                                notification.showError();
                                break;
                            case CANCELLED:
                                notification.showWarning();
                                break;
                            default:
                                notification.showInformation();
                                break;
                        }
                    }
                }
            }
        });


        /**
         * Dependencies
         */

        final BooleanBinding taskRunningOrNoSelection = tasksRunning.or(selector.selectionEmpty());
        // True while a task runs or the selection is not exactly one device; only the full-update
        // button uses it.
        final BooleanBinding taskRunningOrNotSingle = tasksRunning.or(selector.selectionSingle().not());
        final BooleanBinding notLoggedIn = authenticationService.loggedIn.not();

        // These buttons need a selection and no running task, but no login.
        FxUtil.disableWhen(taskRunningOrNoSelection, bootButton, stopButton, updateApplicationButton, updateBootloaderButton,
                showMacAddressesButton, programRawButton, eraseApplicationButton, resetButton, calibrateCurrentButton,
                calibratePositionButton, calibrateEffortButton);
        // Full update follows the single-selection rule in doFullUpdate.
        FxUtil.disableWhen(taskRunningOrNotSingle, fullUpdateButton);
        // These buttons also need a login, on top of having a selection and no running task.
        FxUtil.disableWhen(notLoggedIn.or(taskRunningOrNoSelection), updateBootloaderLoaderButton,
                programEncryptingButton, eraseDatabaseButton, setDatabaseValueButton,
                setBootloaderParametersButton, setApplicationParametersButton, saveAllPartitionsButton,
                saveApplicationButton, saveDatabaseButton, saveBootloaderButton);

        /**
         * Initialise auth
         */

        AppConfig.load();

        // Without auth, the login button and the auth-only actions are removed from their
        // containers; their disable bindings remain but they are not shown.
        if (!AppConfig.isAuthEnabled()) {
            topBar.getItems().remove(loginButton);
            buttonVBox.getChildren().removeAll(programEncryptingButton, setBootloaderParametersButton, setApplicationParametersButton, saveAllPartitionsButton, saveApplicationButton, saveDatabaseButton, saveBootloaderButton);
        }

        interfaceChoiceService.init(interfaceChoiceBox);
        // Each change of single selection re-runs bindToModule with the new device.
        selector.addSingleSelectionChangeListener(this::bindToModule);
        // Binds the fields to the empty device first, so they have a source before anything is
        // selected.
        bindToModule(DeviceSelection.EMPTY_DEVICE);
    }

    /**
     * Each bind call replaces the property's previous binding, so re-running this for a new device
     * detaches the fields from the old one. A null device leaves the earlier bindings in place.
     */
    private void bindToModule(DeviceHandle device) {
        if (device == null) {
            System.out.println("can't bind to null module");
            return;
        }

        ModuleInfo moduleInfo = device.getInfo();
        SimpleFirmwareInfoProperty fwInfo = moduleInfo.firmwareInfo;
        HardwareInfoProperty hwInfo = moduleInfo.hardwareInfo;
        NetworkInfoProperty networkInfo = moduleInfo.networkInfo;
        Feedback2 feedback = moduleInfo.feedback;
        LedFeedbackProperty leds = moduleInfo.ledFeedback;
        Gains2 gains = moduleInfo.gains;

        // Each detail field pairs a visibility binding with a text binding, so a field is hidden
        // while its source value is empty.
        hwType.visibleProperty().bind(hwInfo.mechanicalType.isNotEmpty());
        hwType.textProperty().bind(hwInfo.mechanicalType);
        hwRevision.visibleProperty().bind(hwInfo.mechanicalRevision.isNotEmpty());
        hwRevision.textProperty().bind(hwInfo.mechanicalRevision);
        hwEceType.visibleProperty().bind(hwInfo.electricalType.isNotEmpty());
        hwEceType.textProperty().bind(hwInfo.electricalType);
        hwEceRevision.visibleProperty().bind(hwInfo.electricalRevision.isNotEmpty());
        hwEceRevision.textProperty().bind(hwInfo.electricalRevision);
        hwSerial.visibleProperty().bind(hwInfo.serialNumber.isNotEmpty());
        hwSerial.textProperty().bind(hwInfo.serialNumber);
        // Shows minus effort divided by position, to three decimals; effort 2.0 at position -0.5
        // gives -(2.0 / -0.5) = 4.000.
        hwSpringConstant.textProperty().bind(feedback.effort.divide(feedback.position).multiply(-1).asString("%.3f"));

        fwType.visibleProperty().bind(fwInfo.type.isNotEmpty());
        fwType.textProperty().bind(fwInfo.type);
        fwRevision.visibleProperty().bind(fwInfo.revision.isNotEmpty());
        fwRevision.textProperty().bind(fwInfo.revision);
        // Hidden while the mode is Unknown; otherwise shows the mode's string form.
        fwMode.visibleProperty().bind(fwInfo.mode.isNotEqualTo(FirmwareMode.Unknown));
        fwMode.textProperty().bind(fwInfo.mode.asString());

        // Network fields are hidden while they hold the UNSET sentinel, not while they are empty.
        ethMacAddress.visibleProperty().bind(networkInfo.macAddress.isNotEqualTo(UnsetMacAddress.UNSET));
        ethMacAddress.textProperty().bind(networkInfo.macAddress.asString());
        ethIpAddress.visibleProperty().bind(networkInfo.address.isNotEqualTo(UnsetIpAddress.UNSET));
        ethIpAddress.textProperty().bind(createStringBinding(() -> {
            String addressString = networkInfo.getAddress().toString();
            switch (networkInfo.getAddressMode()) {
                case DHCP:
                    return addressString + " (dhcp)";
                case Static:
                    return addressString + " (static)";
                default:
                    return addressString;
            }
        }, networkInfo.address, networkInfo.addressMode));
        ethNetmask.visibleProperty().bind(networkInfo.subnetMask.isNotEqualTo(UnsetIpAddress.UNSET));
        ethNetmask.textProperty().bind(networkInfo.subnetMask.asString());
        ethGateway.visibleProperty().bind(networkInfo.gateway.isNotEqualTo(UnsetIpAddress.UNSET));
        ethGateway.textProperty().bind(networkInfo.gateway.asString());


        // True when zero or one device is selected, despite the name.
        BooleanBinding multipleSelection = selector.selectionMultiple().not();
        BooleanBinding notLoggedIn = authenticationService.loggedIn.not();
        BooleanBinding isNotBootloader = fwInfo.mode.isNotEqualTo(FirmwareMode.Bootloader);
        BooleanBinding isNotApplication = fwInfo.mode.isNotEqualTo(FirmwareMode.Application);
        // Disabled when logged out, or when the selection is not multiple and this device is not
        // in bootloader mode. One Application-mode device gives true and true, so the button is
        // disabled; with two devices selected, only the login condition applies.
        FxUtil.disableWhen(notLoggedIn.or(isNotBootloader.and(multipleSelection)),
                setBootloaderParametersButton);
        // Same rule as above, using application mode for the application-parameters button.
        FxUtil.disableWhen(notLoggedIn.or(isNotApplication.and(multipleSelection)),
                setApplicationParametersButton);
    }

    @PostConstruct
    public void postConstruct() {

        // Sets the lookup service frequency and then creates the queue, which the command handlers
        // need to be non-null.
        lookupService.setFrequency(5d);
        command = CommandService.createQueue();
    }
}
