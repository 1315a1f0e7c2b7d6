/*
 * Runs the bootloader screen, where the buttons and trees injected from FXML feed the module
 * selection. Each action handler turns the current selection into either a call on the bootloader
 * service or a command sent through the command service. A single CommandBuilder, created after
 * injection, is shared by every handler that sends commands: each one clears it, fills it, then
 * sends that same instance to the selected address ranges. initialize wires up the trees and the
 * selection, shows the service's running tasks, and enables or disables buttons from task
 * activity, selection size and login state. bindToModule then rebinds the info fields to whichever
 * module is singly selected.
 */
package us.galbevio.gui.views.bootloader;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.collections.ListChangeListener;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Scene;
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
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Duration;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.Notifications;
import org.controlsfx.control.TaskProgressView;

import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.AuthController;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.DatabaseResponse;
import us.galbevio.gui.lib.CategoryTreeUpdater;
import us.galbevio.gui.lib.EthernetSelector;
import us.galbevio.gui.lib.FirmwareInfoProperty;
import us.galbevio.gui.lib.FirmwareType3;
import us.galbevio.gui.lib.FirmwareType;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.HardwareInfoProperty;
import us.galbevio.gui.lib.GoogleLoginService;
import us.galbevio.gui.lib.Ipv4Addresses;
import us.galbevio.gui.lib.SimpleLedFeedbackProperty;
import us.galbevio.gui.lib.Lists;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.MacAddresses;
import us.galbevio.gui.lib.ModuleFilterListener;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ModuleCell;
import us.galbevio.gui.lib.ModuleCellFactory;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleTree;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.Session;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.SimpleNetworkInfoProperty;
import us.galbevio.gui.lib.SplitPaneHandle;
import us.galbevio.gui.lib.StringUtils;
import us.galbevio.gui.lib.Tier;
import us.galbevio.gui.views.bootloader.upload.UploadFormView;

public class BootloaderPresenter {

    @FXML // ResourceBundle that was given to the FXMLLoader
    private ResourceBundle resources;

    @FXML // URL location of the FXML file that was given to the FXMLLoader
    private URL location;

    @FXML // fx:id="topBar"
    private ToolBar topBar; // Value injected by FXMLLoader

    @FXML // fx:id="loginButton"
    private Button loginButton; // Value injected by FXMLLoader

    @FXML // fx:id="bootButton"
    private Button bootButton; // Value injected by FXMLLoader

    @FXML // fx:id="calibrateCurrentButton"
    private Button calibrateCurrentButton; // Value injected by FXMLLoader

    @FXML // fx:id="programRawButton"
    private Button programRawButton; // Value injected by FXMLLoader

    @FXML // fx:id="programEncryptingButton"
    private Button programEncryptingButton; // Value injected by FXMLLoader

    @FXML // fx:id="showMacAddressesButton"
    private Button showMacAddressesButton; // Value injected by FXMLLoader

    @FXML // fx:id="setBootloaderParametersButton"
    private Button setBootloaderParametersButton; // Value injected by FXMLLoader

    @FXML // fx:id="setApplicationParametersButton"
    private Button setApplicationParametersButton; // Value injected by FXMLLoader

    @FXML // fx:id="fullUpdateButton"
    private Button fullUpdateButton; // Value injected by FXMLLoader

    @FXML // fx:id="updateApplicationButton"
    private Button updateApplicationButton; // Value injected by FXMLLoader

    @FXML // fx:id="updateBootloaderButton"
    private Button updateBootloaderButton; // Value injected by FXMLLoader

    @FXML // fx:id="updateBootloaderLoaderButton"
    private Button updateBootloaderLoaderButton; // Value injected by FXMLLoader

    @FXML // fx:id="eraseApplicationButton"
    private Button eraseApplicationButton; // Value injected by FXMLLoader

    @FXML // fx:id="stopButton"
    private Button stopButton; // Value injected by FXMLLoader

    @FXML // fx:id="calibratePositionButton"
    private Button calibratePositionButton; // Value injected by FXMLLoader

    @FXML // fx:id="calibrateEffortButton"
    private Button calibrateEffortButton; // Value injected by FXMLLoader

    @FXML // fx:id="setDatabaseValueButton"
    private Button setDatabaseValueButton; // Value injected by FXMLLoader

    @FXML // fx:id="eraseDatabaseButton"
    private Button eraseDatabaseButton; // Value injected by FXMLLoader

    @FXML // fx:id="resetButton"
    private Button resetButton; // Value injected by FXMLLoader

    @FXML // fx:id="saveApplicationButton"
    private Button saveApplicationButton; // Value injected by FXMLLoader

    @FXML // fx:id="saveBootloaderButton"
    private Button saveBootloaderButton; // Value injected by FXMLLoader

    @FXML // fx:id="uploadFirmwareButton"
    private Button uploadFirmwareButton; // Value injected by FXMLLoader

    @FXML // fx:id="saveAllPartitionsButton"
    private Button saveAllPartitionsButton; // Value injected by FXMLLoader

    @FXML // fx:id="saveDatabaseButton"
    private Button saveDatabaseButton; // Value injected by FXMLLoader

    /**
     * Its task list is handed to the bootloader service, so the tasks the service adds appear
     * here. Whether that list is empty decides both the view's visibility and the disabling of
     * most buttons.
     */
    @FXML // fx:id="taskProgressView"
    private TaskProgressView<Task<?>> taskProgressView; // Value injected by FXMLLoader

    @FXML // fx:id="buttonVBox"
    private VBox buttonVBox; // Value injected by FXMLLoader

    /**
     * The category items selected here are watched by a ModuleFilterListener, which is given this
     * presenter.
     */
    @FXML // fx:id="typeTree"
    public TreeView<String> typeTree; // Value injected by FXMLLoader

    @FXML // fx:id="moduleTree"
    private TreeView<Module> moduleTree; // Value injected by FXMLLoader

    /**
     * Its selected state is bound to the module cell factory's showName, so toggling it changes
     * how module cells render.
     */
    @FXML // fx:id="viewSelectorFamilyName"
    private RadioButton viewSelectorFamilyName;

    @FXML // fx:id="interfaceChoiceBox"
    private ChoiceBox<String> interfaceChoiceBox; // Value injected by FXMLLoader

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
     * Shown by every calibration handler; if the user declines, nothing is sent.
     */
    private static final String CALIBRATION_MESSAGE = "Calibrating will wipe any existing calibration data and requires an appropriate physical setup."
            + "Are you sure that you want to proceed?";

    /**
     * Prefills the address field of the set-database-value dialog as "0x7000", and is overwritten
     * with each accepted entry so the next dialog opens with the last address.
     */
    int dbAddress = 0x7000;
    /**
     * Together with intVal this remembers the last value entered. After a successful dialog
     * exactly one of the two is non-null, and null shows as an empty field.
     */
    Float floatVal = null;
    Integer intVal = null;

    @Inject
    GoogleLoginService oAuth2Service;
    @Inject
    LookupService lookupService;
    @Inject
    ModuleSelection selector;
    @Inject
    EthernetSelector interfaceChoiceService;
    @Inject
    CategoryTreeUpdater simpleCategoryTree;
    @Inject
    public ModuleTree filteredFlatModuleTree;
    @Inject
    CommandService commandService;
    /**
     * Not injected: postConstruct creates it, and every command handler reuses it, so it must be
     * cleared before it is filled.
     */
    CommandBuilder command;
    @Inject
    ModuleCellFactory moduleTreeCellFactory;
    @Inject
    BootloaderService bootloaderService;


    @FXML
    void refreshInterfaces(ActionEvent event) {
        // Delegates to the ethernet selector, which was bound to interfaceChoiceBox in initialize.
        interfaceChoiceService.refreshInterfaces();
    }

    @FXML
    void reset(ActionEvent event) {
        // Clearing first keeps fields left from an earlier command out of the reset; it is cleared
        // once, and the same built command goes to every selected range.
        command.clear();
        command.reset();
        selector.getSelectedAddresses().forEach(range -> commandService.send(range, command));
    }

    @FXML
    void stopBoot(ActionEvent event) {
        command.clear();
        // Same pattern as reset: clear once, mark streaming as disabled, send the identical
        // command to each selected address range.
        command.disableStreaming();
        selector.getSelectedAddresses().forEach(range -> commandService.send(range, command));
    }

    @FXML
    void boot(ActionEvent event) {
        command.clear();
        // Mirror of stopBoot, with streaming enabled instead.
        command.enableStreaming();
        selector.getSelectedAddresses().forEach(range -> commandService.send(range, command));
    }

    @FXML
    void showUploadFirmwareForm(ActionEvent event) {
        Stage stage = new Stage();
        // The application-modal stage blocks input to the other windows until the upload form is
        // closed; it is positioned relative to the window that fired the event.
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setTitle("Upload Firmware to Server");
        stage.setScene(new Scene(new UploadFormView().getView()));
        FxUtils.showCentered(stage, FxUtils.getEventWindow(event));
        stage.show();
    }

    @FXML
    void setBootloaderHardwareParameters(ActionEvent event) {
        // Hands the whole current module selection to the service; the button's enabled state is
        // managed per module in bindToModule.
        bootloaderService.setBootloaderHardwareParameters(selector.getSelectedModules());
    }

    @FXML
    void setApplicationHardwareParameters(ActionEvent event) {
        bootloaderService.setApplicationHardwareParameters(selector.getSelectedModules());
    }

    @FXML
    void programApplication(ActionEvent event) {
        // The raw-program button's window is passed along with every selected module, so the
        // service works on the full selection at once.
        bootloaderService.programApplicationMultiple(selector.getSelectedModules(), programRawButton.getScene().getWindow());
    }

    @FXML
    void programEncryptingFirmware(ActionEvent event) {
        bootloaderService.programEncryptingFirmwareMultiple(selector.getSelectedModules(), programEncryptingButton.getScene().getWindow());
    }

    @FXML
    void doFullUpdate(ActionEvent event) {
        // Works on the single selection only; the button is disabled unless exactly one module is
        // selected and no task is running.
        bootloaderService.doFullUpdate(selector.getSingleSelection());
    }

    @FXML
    void updateApplication(ActionEvent event) {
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

    @FXML
    void eraseApplication(ActionEvent event) {
        // Each module gets its own erase call, wrapped with Optional.ofNullable, so a null entry
        // arrives as an empty Optional rather than a null.
        for(Module module : selector.getSelectedModules() ) {
            bootloaderService.erasePartition(Optional.ofNullable(module), Tier.APPLICATION);
        }
    }

    @FXML
    void eraseDatabase(ActionEvent event) {
        for(Module module : selector.getSelectedModules() ) {
            bootloaderService.erasePartition(Optional.ofNullable(module), Tier.DATABASE);
        }
    }

    @FXML
    void saveAllPartitions(ActionEvent event) {
        // All four save handlers follow one shape: the single selected module, a Tier that picks
        // the partition, and the window of the clicked button.
        bootloaderService.saveToFile(selector.getSingleSelection(), Tier.ALL, saveAllPartitionsButton.getScene().getWindow());
    }

    @FXML
    void saveBootloader(ActionEvent event) {
        bootloaderService.saveToFile(selector.getSingleSelection(), Tier.BOOTLOADER, saveBootloaderButton.getScene().getWindow());
    }

    @FXML
    void saveApplication(ActionEvent event) {
        bootloaderService.saveToFile(selector.getSingleSelection(), Tier.APPLICATION, saveApplicationButton.getScene().getWindow());
    }

    @FXML
    void saveDatabase(ActionEvent event) {
        bootloaderService.saveToFile(selector.getSingleSelection(), Tier.DATABASE, saveDatabaseButton.getScene().getWindow());
    }

    @FXML
    void calibrateCurrent(ActionEvent event) {
        // The user must confirm, with the dialog tied to the event's window, before any
        // calibration command is built.
        if (!RingCounter.confirm(CALIBRATION_MESSAGE, FxUtils.getEventWindow(event)))
            return;
        System.out.println("continue");
        selector.getSelectedAddresses().forEach(range -> {
            // Clearing inside the loop rebuilds the command for each range, so each send carries
            // only the current-calibration request.
            command.clear();
            ((SplitPaneHandle) command).getTarget()
                .getSettings()
                .getReferences()
                .calibrateCurrent();

            commandService.send(range, command);
        });
    }

    @FXML
    void calibratePosition(ActionEvent event) {
        if (!RingCounter.confirm(CALIBRATION_MESSAGE, FxUtils.getEventWindow(event)))
            return;
        selector.getSelectedAddresses().forEach(range -> {
            // Same per-range rebuild as calibrateCurrent, with the position calibration request
            // instead.
            command.clear();
            ((SplitPaneHandle) command).getTarget()
                .getSettings()
                .getReferences()
                .calibratePosition();

            commandService.send(range, command);
        });
    }

    @FXML
    void calibrateEffort(ActionEvent event) {
        if (!RingCounter.confirm(CALIBRATION_MESSAGE, FxUtils.getEventWindow(event)))
            return;
        selector.getSelectedAddresses().forEach(range -> {
            // Same per-range rebuild as calibrateCurrent, with the effort calibration request
            // instead.
            command.clear();
            ((SplitPaneHandle) command).getTarget()
                .getSettings()
                .getReferences()
                .calibrateEffort();

            commandService.send(range, command);
        });
    }

    @FXML
    void showMacAddresses(ActionEvent event) {
        // Builds one line per selected module, each ending in a newline; for two modules the text
        // holds two address lines and a trailing newline.
        String s = "";
        for (Module module : selector.getSelectedModules()) {
            s = s + module.getInfo().networkInfo.getMacAddress().toString() + "\n";
        }
        TextArea area = new TextArea(s);
        Dialog dialog = new Dialog();
        dialog.setTitle("Mac Address");

        DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContent(area);

        dialogPane.getButtonTypes().addAll(ButtonType.OK);
        // show() returns at once, unlike showAndWait, so the handler ends while the dialog stays
        // open with an OK button.
        dialog.show();
    }


    @FXML
    void showLoginDialog(ActionEvent event) {
        AuthController l = oAuth2Service.callbackServer;
        // These extra parameters are added to the authorization URL; the only one set is
        // approval_prompt=force.
        HashMap<String, String> additionalParams = new HashMap();
        additionalParams.put("approval_prompt", "force");
        // The PKCE authorization URL is stored on the auth controller before it is shown, so the
        // controller keeps the same URL object that the web viewer opened.
        l.authorizationUrl = l.oauthService.getAuthorizationUrlWithPKCE(additionalParams);
        l.webViewer.showDocument(l.authorizationUrl.getAuthorizationUrl());
    }

    @FXML
    void setDatabaseValue(ActionEvent event) {
        // The three fields are prefilled from dbAddress, floatVal and intVal, with a null value
        // shown as blank; a cancelled dialog leaves the result empty and the method returns with
        // nothing changed.
        Optional<List<String>> result = ModuleCell.createListDialog("Set Database Value",
                Lists.asList("Address", "FloatValue", "IntValue"),
                Lists.asList("0x" + Integer.toHexString(dbAddress),
                        floatVal == null ? "" : floatVal.toString(),
                        intVal == null ? "" : intVal.toString())).showAndWait();
        if (!result.isPresent())
            return;
        List<String> values = result.get();
        try {
            // A field counts as set only when it is neither null nor empty; the checks below
            // require an address and exactly one of the float and int fields.
            boolean hasFloat = !StringUtils.isNullOrEmpty(values.get(1));
            boolean hasInt = !StringUtils.isNullOrEmpty(values.get(2));
            Preconditions2.checkArgument(!StringUtils.isNullOrEmpty(values.get(0)), "Address must not be empty");
            Preconditions2.checkArgument(hasFloat || hasInt, "Expected a value field to be set.");
            Preconditions2.checkArgument(!hasFloat || !hasInt, "Expected only one value field to be set.");

            // Remember the entered values as defaults for the next dialog
            dbAddress = Integer.decode(values.get(0));
            floatVal = hasFloat ? Float.valueOf(Float.parseFloat(values.get(1))) : null;
            // Integer.decode accepts "0x" hex, a leading 0 for octal, and plain decimal, so "0x10"
            // gives 16 and "010" gives 8. A malformed string throws and lands in the catch below,
            // but any field already assigned keeps its new value.
            intVal = hasInt ? Integer.decode(values.get(2)) : null;

            // The shared command is cleared and cast to SplitPaneHandle to reach the sensor
            // database entry, which gets the address and whichever single value was entered.
            command.clear();
            DatabaseResponse entry = ((SplitPaneHandle) command).getTarget()
                    .mutableSensors()
                    .getSubMessage();
            entry.setDatabaseAddress(dbAddress);
            if (hasFloat)
                entry.setFloatValue(floatVal.floatValue());
            if (hasInt)
                entry.setIntValue(intVal.intValue());
            // The same built command is sent to every selected address range.
            selector.getSelectedAddresses().forEach(range -> commandService.send(range, command));
        } catch (Exception e) {
            // Any exception from parsing or from the argument checks ends here, and its message
            // becomes the alert text.
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Error");
            alert.setHeaderText(null);
            alert.setContentText(e.getMessage());
            alert.showAndWait();
        }
    }

    @FXML // This method is called by the FXMLLoader when initialization is complete
    void initialize() {
        // Java only checks these assertions when the JVM runs with assertions enabled; otherwise a
        // missing injection shows up later as a null dereference.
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

        // Use hierarchical tree
        typeTree.setRoot(simpleCategoryTree.getCategoryTree());
        // Hiding the root shows its children as top-level entries, and multiple selection lets
        // several categories filter the module list together.
        typeTree.setShowRoot(false);
        typeTree.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // Use flat tree
        moduleTreeCellFactory.showName.bind(viewSelectorFamilyName.selectedProperty());
        // The cell factory is set before the root, and moduleTree's selected items become the
        // selector's data source below, so every selection query reads this tree.
        moduleTree.setCellFactory(moduleTreeCellFactory);
        moduleTree.setRoot(filteredFlatModuleTree.getModuleTree());
        moduleTree.setShowRoot(false);
        moduleTree.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // Bind selection provider to flat tree
        selector.setDataSource(moduleTree.getSelectionModel().getSelectedItems());

        // Re-filter modules when type selection changes
        typeTree.getSelectionModel().getSelectedItems().addListener(new ModuleFilterListener(this));

        // Because the tasks list is a dependency, the binding recomputes whenever a task is added
        // or removed; it is true while at least one task is present.
        final BooleanBinding taskInProgress = Bindings.createBooleanBinding(
                () -> !taskProgressView.getTasks().isEmpty(), taskProgressView.getTasks());
        taskProgressView.visibleProperty().bind(taskInProgress);

        // Tasks are started by the bootloader service, and must be streamed to the appropriate views
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // Show notification whenever a task completes
        taskProgressView.getTasks().addListener((ListChangeListener<Task<?>>) c -> {
            // A change may carry several batches of removals, and each removed task gets its own
            // notification.
            while (c.next())
                if (c.wasRemoved())
                    for (Task<?> task : c.getRemoved()) {
                        // Every removed task that did not fail is logged as an event, including
                        // cancelled ones.
                        if (task.getState() != Worker.State.FAILED)
                            Preconditions2.logEvent("hebi.bootloader.showSuccessNotifications");
                        // hideAfter(INDEFINITE) keeps each notification on screen until the user
                        // dismisses it, anchored bottom-right of the progress view.
                        Notifications notification = Notifications.create()
                                .position(Pos.BOTTOM_RIGHT)
                                .hideAfter(Duration.INDEFINITE)
                                .owner(taskProgressView)
                                .title(task.getTitle())
                                .text(task.getMessage());
                        // Failed tasks show an error, cancelled ones a warning, and any other
                        // state, such as succeeded, shows information.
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
        });

        // Update enable/disable state
        BooleanBinding disabledWhenNoSelection = taskInProgress.or(selector.selectionEmpty());
        // Buttons bound here are disabled while a task runs or when nothing is selected.
        BooleanBinding disabledWhenNotSingleSelection = taskInProgress.or(selector.selectionSingle().not());
        // The save and full-update buttons need exactly one module: selecting zero or two disables
        // them, as does a running task.
        BooleanBinding disabledWhenNotLoggedIn = oAuth2Service.loggedIn.not();
        FxUtils.disableNodesWhen(disabledWhenNoSelection,
                bootButton,
                stopButton,
                programRawButton,
                updateApplicationButton,
                updateBootloaderButton,
                updateBootloaderLoaderButton,
                showMacAddressesButton,
                eraseApplicationButton,
                eraseDatabaseButton,
                resetButton,
                setDatabaseValueButton,
                calibrateCurrentButton,
                calibratePositionButton,
                calibrateEffortButton);
        FxUtils.disableNodesWhen(disabledWhenNotSingleSelection,
                fullUpdateButton,
                saveAllPartitionsButton,
                saveApplicationButton,
                saveDatabaseButton,
                saveBootloaderButton);
        FxUtils.disableNodesWhen(disabledWhenNotLoggedIn, uploadFirmwareButton);
        // The encrypting program button needs both a login and a non-empty selection with no task
        // running.
        FxUtils.disableNodesWhen(disabledWhenNotLoggedIn.or(disabledWhenNoSelection), programEncryptingButton);

        // The session has to be initialized before the login check below. When this computer
        // cannot sign in, these buttons and the login button are removed from the layout
        // entirely, so the disable bindings set on them above no longer matter.
        Session.init();

        // When the session reports no login, the login button and the server or parameter buttons
        // are removed from their parents instead of only being disabled.
        if (!Session.isLoggedIn()) {
            topBar.getItems().remove(loginButton);
            buttonVBox.getChildren().removeAll(uploadFirmwareButton, programEncryptingButton, setBootloaderParametersButton,
                    setApplicationParametersButton, saveAllPartitionsButton, saveApplicationButton, saveDatabaseButton,
                    saveBootloaderButton);
        }

        // Passing the choice box lets the ethernet selector populate it; refreshInterfaces later
        // asks the same service to update it.
        interfaceChoiceService.init(interfaceChoiceBox);

        // The listener is registered before the first manual bind, and the EMPTY_MODULE bind gives
        // every info field a binding before anything is selected.
        selector.addSingleSelectionChangeListener(this::bindToModule);
        bindToModule(ModuleSelection.EMPTY_MODULE);
    }

    /**
     * Updates all bindings to point to the given module
     */
    private void bindToModule(Module module) {
        // A null module leaves every existing binding in place and only prints a message.
        if (module == null) {
            System.out.println("can't bind to null module");
            return;
        }
        SimpleDeviceState state = module.getInfo();
        FirmwareInfoProperty firmwareInfo = state.firmwareInfo;
        HardwareInfoProperty hardwareInfo = state.hardwareInfo;
        SimpleNetworkInfoProperty networkInfo = state.networkInfo;
        SimpleActuatorFeedbackProperty actuator = state.actuator;
        SimpleLedFeedbackProperty led = state.led;
        SimpleGainFeedbackProperty gains = state.gains;


        // Hardware Info
        hwType.visibleProperty().bind(hardwareInfo.mechanicalType.isNotEmpty());
        // Calling bind on an already bound property replaces its previous binding, so each call
        // here moves the field from the old module to this one. Binding visibility to isNotEmpty
        // hides empty fields.
        hwType.textProperty().bind(hardwareInfo.mechanicalType);
        hwRevision.visibleProperty().bind(hardwareInfo.mechanicalRevision.isNotEmpty());
        hwRevision.textProperty().bind(hardwareInfo.mechanicalRevision);

        hwEceType.visibleProperty().bind(hardwareInfo.electricalType.isNotEmpty());
        hwEceType.textProperty().bind(hardwareInfo.electricalType);
        hwEceRevision.visibleProperty().bind(hardwareInfo.electricalRevision.isNotEmpty());
        hwEceRevision.textProperty().bind(hardwareInfo.electricalRevision);
        hwSerial.visibleProperty().bind(hardwareInfo.serialNumber.isNotEmpty());
        hwSerial.textProperty().bind(hardwareInfo.serialNumber);

        // The displayed spring constant is the negated ratio of effort to deflection, with three
        // decimals; effort 2.0 and deflection -0.5 give 4.000.
        DoubleBinding binding = actuator.effort.divide(actuator.deflection).multiply(-1);
        hwSpringConstant.textProperty().bind(binding.asString("%.3f"));


        // Firmware Info
        fwType.visibleProperty().bind(firmwareInfo.type.isNotEmpty());
        fwType.textProperty().bind(firmwareInfo.type);
        fwRevision.visibleProperty().bind(firmwareInfo.revision.isNotEmpty());
        fwRevision.textProperty().bind(firmwareInfo.revision);
        // The mode field is hidden only while the mode is Unknown; any other mode shows its text
        // via asString.
        fwMode.visibleProperty().bind(firmwareInfo.mode.isNotEqualTo(FirmwareType3.Unknown));
        fwMode.textProperty().bind(firmwareInfo.mode.asString());

        // Network Info
        ethMacAddress.visibleProperty().bind(networkInfo.macAddress.isNotEqualTo(MacAddresses.BROADCAST));
        // A MAC equal to the broadcast address, and an IP, netmask or gateway equal to the
        // any-address, count as unset and hide their fields.
        ethMacAddress.textProperty().bind(networkInfo.macAddress.asString());
        ethIpAddress.visibleProperty().bind(networkInfo.address.isNotEqualTo(Ipv4Addresses.anyAddress));
        // The binding recomputes when either the address or its mode changes; DHCP and Static
        // modes append " (dhcp)" or " (static)", and other modes show the bare address.
        ethIpAddress.textProperty().bind(Bindings.createStringBinding(() -> {
            String addrText = networkInfo.getAddress().toString();
            switch (networkInfo.getAddressMode()) {
                case DHCP:
                    return addrText += " (dhcp)";
                case Static:
                    return addrText += " (static)";
                default:
                    return addrText;
            }
        }, networkInfo.address, networkInfo.addressMode));

        ethNetmask.visibleProperty().bind(networkInfo.subnetMask.isNotEqualTo(Ipv4Addresses.anyAddress));
        ethNetmask.textProperty().bind(networkInfo.subnetMask.asString());
        ethGateway.visibleProperty().bind(networkInfo.gateway.isNotEqualTo(Ipv4Addresses.anyAddress));
        ethGateway.textProperty().bind(networkInfo.gateway.asString());

        // Control specific modules
        BooleanBinding disableForMultipleSelection = selector.selectionMultiple().not();
        BooleanBinding disableForOffline = oAuth2Service.loggedIn.not();
        BooleanBinding disableForBootloader = firmwareInfo.mode.isNotEqualTo(FirmwareType3.Bootloader);
        BooleanBinding disableForApplication = firmwareInfo.mode.isNotEqualTo(FirmwareType3.Application);
        // Trace for one logged-in module in Application mode: the bootloader-parameters button is
        // disabled and the application-parameters button is enabled; selecting several modules
        // enables both, and logging out disables both.
        FxUtils.disableNodesWhen(disableForOffline.or(disableForBootloader.and(disableForMultipleSelection)), setBootloaderParametersButton);
        FxUtils.disableNodesWhen(disableForOffline.or(disableForApplication.and(disableForMultipleSelection)), setApplicationParametersButton);
    }

    @PostConstruct
    public void postConstruct() {
        // Poll at 5Hz
        lookupService.setFrequency(5.0);

        // Recycle same command for sending updates. This requires clearing before use.
        command = new CommandBuilder();
    }

}
