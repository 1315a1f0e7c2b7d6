/*
 * Drives the bootloader screen: the user picks one or more connected modules in a multi-select
 * tree, and each button handler applies its action to that selection. Reset, stop, boot,
 * calibration and database-write handlers reconfigure one shared NanoDevice command and send it to
 * each selected module's address through CommandSender. Programming, updates, erasing, key setting
 * and partition saving go to FirmwareManager instead. initialize wires the category and module
 * trees, gives the progress view's task list to FirmwareManager, and binds button disabling to the
 * current selection and to whether any task is running.
 */
package us.galbevio.gui.views.bootloader;

import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextArea;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.VBox;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.TaskProgressView;

import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.BootloaderCategoryListener;
import us.galbevio.gui.lib.CategoryTreeBuilder;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.ConnectedModule;
import us.galbevio.gui.lib.DatabaseEntry;
import us.galbevio.gui.lib.FirmwareManager;
import us.galbevio.gui.lib.FirmwareType;
import us.galbevio.gui.lib.ModuleCell;
import us.galbevio.gui.lib.ModuleConfig;
import us.galbevio.gui.lib.ModuleLookupService;
import us.galbevio.gui.lib.ModuleTreeModel;
import us.galbevio.gui.lib.NanoDevice;
import us.galbevio.gui.lib.ProductFeatures;
import us.galbevio.gui.lib.SettingsData;
import us.galbevio.gui.lib.Target;

public class BootloaderPresenter {

    @Inject ModuleLookupService lookupService;
    @Inject CategoryTreeBuilder simpleCategoryTree;
    @Inject public ModuleTreeModel filteredFlatModuleTree;
    @Inject CommandSender commandService;
    @Inject FirmwareManager bootloaderService;
    /**
     * A single command object that every sending handler reuses. Each handler calls close() on it
     * before setting its own fields and then sends the same instance to every selected address. It
     * is created in postConstruct, so it is null until that method has run.
     */
    NanoDevice command;
    /**
     * Holds the last address entered in the database dialog so the next dialog opens prefilled;
     * the first dialog shows "0x7000".
     */
    int dbAddress = 0x7000;
    /**
     * null means the float field was left blank last time, which prefills an empty box instead of
     * a number.
     */
    Float floatVal = null;
    Integer intVal = null;

    @PostConstruct
    public void postConstruct() {
        // The lookup frequency is set before the command object is created; both happen once,
        // after injection.
        lookupService.setFrequency(5.0);
        command = new NanoDevice();
    }

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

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
    private Button setKeyButton;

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
    private Button calibrateTorqueButton;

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
    private TaskProgressView<Task<Void>> taskProgressView;

    @FXML
    private VBox buttonVBox;

    @FXML
    private TreeView<String> typeTree;

    @FXML
    private TreeView<ConnectedModule> moduleTree;

    @FXML
    void reset(ActionEvent event) {
        command.close();
        command.enableFlag();
        // Goes through the shared close-then-set sequence and sends to each module; with nothing
        // selected the list is empty and nothing is sent.
        getSelectedModules().forEach(module -> {
            commandService.send(module.getAddress(), command);
        });
    }

    @FXML
    void stopBoot(ActionEvent event) {
        command.close();
        command.enableLog();
        getSelectedModules().forEach(module -> {
            commandService.send(module.getAddress(), command);
        });
    }

    @FXML
    void boot(ActionEvent event) {
        command.close();
        command.enableDebug();
        getSelectedModules().forEach(module -> {
            commandService.send(module.getAddress(), command);
        });
    }

    @FXML
    void setKey(ActionEvent event) {
        bootloaderService.setKey(getSelectedModules());
    }

    @FXML
    void programApplication(ActionEvent event) {
        // The window that holds the button is passed along, so the manager receives the owner
        // window of this screen.
        bootloaderService.programApplicationMultiple(getSelectedModules(),
                programRawButton.getScene().getWindow());
    }

    @FXML
    void programEncryptingFirmware(ActionEvent event) {
        bootloaderService.programEncryptingFirmwareMultiple(getSelectedModules(),
                programEncryptingButton.getScene().getWindow());
    }

    @FXML
    void updateApplication(ActionEvent event) {
        // The three update handlers differ only in the FirmwareType they pass for the whole
        // selection.
        bootloaderService.updateFirmwareMultiple(getSelectedModules(), FirmwareType.Application);
    }

    @FXML
    void updateBootloader(ActionEvent event) {
        bootloaderService.updateFirmwareMultiple(getSelectedModules(), FirmwareType.Bootloader);
    }

    @FXML
    void updateBootloaderLoader(ActionEvent event) {
        bootloaderService.updateFirmwareMultiple(getSelectedModules(), FirmwareType.BootloaderLoader);
    }

    @FXML
    void eraseApplication(ActionEvent event) {
        // Erasing runs once per module. The Optional is always present here, because
        // getSelectedModules has already dropped null values.
        for (ConnectedModule connectedModule : getSelectedModules())
            bootloaderService.erasePartition(Optional.ofNullable(connectedModule), Target.APPLICATION);
    }

    @FXML
    void eraseDatabase(ActionEvent event) {
        for (ConnectedModule connectedModule : getSelectedModules())
            bootloaderService.erasePartition(Optional.ofNullable(connectedModule), Target.DATABASE);
    }

    @FXML
    void saveAllPartitions(ActionEvent event) {
        // Saving takes the single selected module. The save buttons are disabled unless exactly
        // one module is selected.
        bootloaderService.saveToFile(getSelectedModule(), Target.ALL, saveAllPartitionsButton.getScene().getWindow());
    }

    @FXML
    void saveBootloader(ActionEvent event) {
        bootloaderService.saveToFile(getSelectedModule(), Target.BOOTLOADER, saveBootloaderButton.getScene().getWindow());
    }

    @FXML
    void saveApplication(ActionEvent event) {
        bootloaderService.saveToFile(getSelectedModule(), Target.APPLICATION, saveApplicationButton.getScene().getWindow());
    }

    @FXML
    void saveDatabase(ActionEvent event) {
        bootloaderService.saveToFile(getSelectedModule(), Target.DATABASE, saveDatabaseButton.getScene().getWindow());
    }

    @FXML
    void calibrateCurrent(ActionEvent event) {
        getSelectedModules().stream().map(ConnectedModule::getAddress).forEach((address) -> {
            // The command is rebuilt inside the loop for each address. Each calibration sets its
            // flag together with the matching bit in presenceBits, because a field only counts
            // when its bit is set.
            command.close();
            final SettingsData settings = command.params.getResource().getSettings();
            settings.pinned = true;
            settings.presenceBits |= 0x400;
            commandService.send(address, command);
        });
    }

    @FXML
    void calibratePosition(ActionEvent event) {
        getSelectedModules().stream().map(ConnectedModule::getAddress).forEach((address) -> {
            command.close();
            final SettingsData settings = command.params.getResource().getSettings();
            settings.enabled = true;
            settings.presenceBits |= 1;
            commandService.send(address, command);
        });
    }

    @FXML
    void calibrateTorque(ActionEvent event) {
        getSelectedModules().stream().map(ConnectedModule::getAddress).forEach((address) -> {
            command.close();
            final SettingsData settings = command.params.getResource().getSettings();
            settings.inverted = true;
            settings.presenceBits |= 2;
            commandService.send(address, command);
        });
    }

    @FXML
    void showMacAddresses(ActionEvent event) {
        // Builds one line per selected module from its moduleId, each line ending in a newline;
        // the list is shown in a TextArea.
        String moduleIds = "";
        for(ConnectedModule m: getSelectedModules()) {
            moduleIds += m.moduleId.toString() + "\n";
        }
        TextArea result = new TextArea(moduleIds);

        Dialog<Void> dialog = new Dialog<>();
        dialog.setTitle("Mac Address");
        DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContent(result);
        dialogPane.getButtonTypes().addAll(ButtonType.OK);
        // show() returns at once, so the dialog stays open without blocking the handler.
        dialog.show();
    }

    @FXML
    void setDatabaseValue(ActionEvent event) {
        // The three fields come prefilled with the previous inputs, for example "0x7000", "" and
        // "" on first use. The returned list holds the values in the order Address, FloatValue,
        // IntValue.
        Optional<List<String>> result = ModuleCell.createFormDialog(
                "Set Database Value",
                Checks.asList("Address", "FloatValue", "IntValue"),
                Checks.asList("0x" + Integer.toHexString(dbAddress), floatVal == null ? "" : floatVal.toString(), intVal == null ? "" : intVal.toString())
        ).showAndWait();

        // exit if cancelled
        if(!result.isPresent()) {
            return;
        }

        // try setting the values
        List<String> values = result.get();
        try {

            // Exactly one value field must be filled. For example, float "1.5" with an empty int
            // passes, while both filled or both empty fails one of the checks below.
            boolean floatValueSet = !Checks.isEmpty(values.get(1));
            boolean intValueSet = !Checks.isEmpty(values.get(2));

            Checks.checkArgument(!Checks.isEmpty(values.get(0)), "Address must not be empty");
            Checks.checkArgument(floatValueSet || intValueSet, "Expected a value field to be set.");
            Checks.checkArgument(!floatValueSet || !intValueSet, "Expected only one value field to be set.");

            // Parse the input
            dbAddress = Integer.decode(values.get(0));
            floatVal = floatValueSet ? Float.parseFloat(values.get(1)) : null;
            intVal = intValueSet ? Integer.decode(values.get(2)) : null;

            // Clears the shared command before the database request is set on it, as the other
            // handlers do.
            command.close();

            // set database value
            final ModuleConfig config = command.params.getSchedule();
            // Sets the presence bit on params so the schedule section counts in the command sent.
            command.params.presenceBits |= 0x100000;

            // The entry is created only if missing; a reused entry's old presence bits are
            // cleared before the new values are set.
            if(config.database == null) {
                config.database = new DatabaseEntry();
            }
            final DatabaseEntry db = config.database;
            db.presenceBits = 0;
            // Marks the database entry as present in the schedule config.
            config.presenceBits |= 0x40000;

            db.address = dbAddress;
            // The address bit is always set and exactly one value bit joins it: float gives 1|4 =
            // 5, int gives 1|2 = 3.
            db.presenceBits |= 1;
            if(floatVal != null) {
                db.floatValue = floatVal;
                db.presenceBits |= 4;
            }
            if(intVal != null) {
                db.intValue = intVal;
                db.presenceBits |= 2;
            }

            // The same configured command goes to every selected module's address.
            getSelectedModules().stream().map(ConnectedModule::getAddress).forEach((address) -> {
                commandService.send(address, command);
            });

        } catch(Exception e) {
            // Any exception from the block, whether a failed check or a number that cannot be
            // parsed, is shown as a modal error alert with its message, and nothing is sent.
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Error");
            alert.setHeaderText(null);
            alert.setContentText(e.getMessage());
            alert.showAndWait();
            return;
        }
    }

    @FXML
    void initialize() {
        // These checks run only when Java assertions are enabled; otherwise a missing fx:id shows
        // up later as a NullPointerException.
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

        // Module List
        typeTree.setRoot(simpleCategoryTree.getCategoryTree());
        typeTree.setShowRoot(false);

        moduleTree.setCellFactory(ModuleCell.create(commandService, lookupService));
        moduleTree.setRoot(filteredFlatModuleTree.getModuleTree());
        moduleTree.setShowRoot(false);
        // Multiple selection lets the batch handlers act on several modules at once.
        moduleTree.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        typeTree.getSelectionModel().selectedItemProperty().addListener(
                new BootloaderCategoryListener(this));

        // Task list
        final BooleanBinding hasTasks = Bindings.createBooleanBinding(() ->
                !taskProgressView.getTasks().isEmpty(), taskProgressView.getTasks());
        taskProgressView.visibleProperty().bind(hasTasks);
        // The manager receives the live task list, so tasks it adds appear in the view and update
        // hasTasks.
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // Button status
        final BooleanBinding selectionNull = moduleTree.getSelectionModel().selectedItemProperty().isNull().or(hasTasks);
        // True unless exactly one item is selected, or while tasks run. For example, two selected
        // modules give 2 != 1, which disables the save buttons.
        final BooleanBinding multiSelection = Bindings.createBooleanBinding(() ->
                moduleTree.getSelectionModel().getSelectedItems().size() != 1,
                moduleTree.getSelectionModel().getSelectedItems()).or(hasTasks);
        bootButton.disableProperty().bind(selectionNull);
        stopButton.disableProperty().bind(selectionNull);
        programRawButton.disableProperty().bind(selectionNull);
        programEncryptingButton.disableProperty().bind(selectionNull);
        updateApplicationButton.disableProperty().bind(selectionNull);
        updateBootloaderButton.disableProperty().bind(selectionNull);
        updateBootloaderLoaderButton.disableProperty().bind(selectionNull);
        showMacAddressesButton.disableProperty().bind(selectionNull);
        setKeyButton.disableProperty().bind(selectionNull);
        eraseApplicationButton.disableProperty().bind(selectionNull);
        eraseDatabaseButton.disableProperty().bind(selectionNull);
        resetButton.disableProperty().bind(selectionNull);
        setDatabaseValueButton.disableProperty().bind(selectionNull);

        saveAllPartitionsButton.disableProperty().bind(multiSelection);
        saveApplicationButton.disableProperty().bind(multiSelection);
        saveDatabaseButton.disableProperty().bind(multiSelection);
        saveBootloaderButton.disableProperty().bind(multiSelection);

        // Hide key and partition download buttons unless the feature is enabled
        ProductFeatures.load();
        if(!ProductFeatures.isEnabled())
        {
            ObservableList<Node> children = buttonVBox.getChildren();
            children.removeAll(setKeyButton, saveAllPartitionsButton, saveApplicationButton, saveDatabaseButton, saveBootloaderButton);
        }

        // Bind buttons
        calibrateCurrentButton.disableProperty().bind(selectionNull);
        calibratePositionButton.disableProperty().bind(selectionNull);
        calibrateTorqueButton.disableProperty().bind(selectionNull);
    }

    /**
     * With multiple selection, JavaFX reports the most recently selected item here; empty when
     * nothing is selected.
     */
    private Optional<ConnectedModule> getSelectedModule() {
        return Optional.ofNullable(moduleTree.getSelectionModel().getSelectedItem()).map(TreeItem::getValue);
    }

    /**
     * Drops null tree items and items whose value is null, so the result may be empty and the
     * loops then do nothing.
     */
    private List<ConnectedModule> getSelectedModules() {
        return moduleTree.getSelectionModel().getSelectedItems().stream().filter(Objects::nonNull)
                .map(TreeItem::getValue).filter(Objects::nonNull).collect(Collectors.toList());
    }

}
