/*
 * Shows one device entry in a tree and gives it a context menu that edits the device list or sends
 * commands to devices. The constructor builds the menu once and binds each item's enabled state to
 * three private flags (application, LED, stale), to whether the cell is empty and to the
 * selection's multiple-selection flag. updateItem binds those flags and the label to the
 * DeviceHandle the cell currently shows, and unbinds them when the cell empties. Each command
 * action clears the cell's one CommandQueue, fills it in and passes it to CommandService with
 * either the shown item's address or all selected addresses.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;
import static us.galbevio.gui.lib.NetworkAddresses.UNSET;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.TreeCell;
import javafx.scene.layout.GridPane;

/**
 * A TreeView reuses cells for different items, so per-item state lives in bindings that updateItem
 * swaps, while the menu and command queue last as long as the cell.
 */
public final class ModuleTreeCell extends TreeCell<DeviceHandle> {

    /**
     * moduleSelector and useSecondaryNames are stored without checks. The constructor reads
     * moduleSelector's multiple-selection flag right away, and useSecondaryNames is read by the
     * sort action and by every label binding.
     */
    ModuleTreeCell(CommandService commandService,
            LookupService lookupService,
            DeviceSelection moduleSelector,
            ObservableBooleanValue useSecondaryNames) {

        cmdSrvc = checkNotNull(commandService);
        this.lookupService = checkNotNull(lookupService);
        // The queue is created once per cell and every action of this cell reuses it.
        commandBuilder = CommandService.createCommandQueue();
        this.useSecondaryNames = useSecondaryNames;
        this.moduleSelector = moduleSelector;

        // Setup style class and styling

        getStyleClass().addAll("moduleCell");
        // Keeps the two pseudo-classes in step with the flags, and stale takes precedence over
        // bootloader. For example, stale false and application true turns bootloader on and stale
        // off; stale true turns stale on and bootloader off whatever applicationProperty holds.
        Runnable updatePseudo = () -> {
            pseudoClassStateChanged(stalePseudoClass, staleProperty.get());
            pseudoClassStateChanged(bootloaderPseudoClass, !staleProperty.get() && applicationProperty.get());
        };
        applicationProperty.addListener(observable -> updatePseudo.run());
        staleProperty.addListener(observable -> updatePseudo.run());
        // The listeners fire only when a value changes. The explicit sets and the direct run give
        // the pseudo-classes a defined starting state before any change.
        applicationProperty.set(false);
        hasLedProperty.set(false);
        staleProperty.set(false);
        updatePseudo.run();

        // Setup context menu

        // Predicates
        BooleanBinding itemDisabled = emptyProperty().or(itemProperty().isNull()).or(staleProperty);
        // itemDisabled, just above, disables an entry when the cell is empty, has no item or shows
        // a stale device. multipleSelected comes from the shared selection, so entries bound to it
        // react as rows are added to or removed from the selection.
        ReadOnlyBooleanProperty multipleSelected = moduleSelector.selectionMultiple();
        // Enabled only when itemDisabled is false and either the device is in application state or
        // several rows are selected. For example, one row with applicationProperty false gives
        // not(false or false) = true, so the entry is disabled; with two rows selected it is
        // enabled whatever the flag holds.
        BooleanBinding applicationOnlyItemDisabled = applicationProperty.or(multipleSelected).not().or(itemDisabled);
        // Same shape as above, using hasLedProperty. A single selected device without an LED
        // disables the LED entries, while a multiple selection leaves them enabled.
        BooleanBinding ledItemDisabled = hasLedProperty.or(multipleSelected).not().or(itemDisabled);
        // Tracks the lookup service's device list, so clear and sort stay disabled while the list
        // has no entries.
        BooleanBinding emptyList = Bindings.isEmpty(lookupService.getDeviceList());

        // List operations
        MenuItem clearModuleList = new MenuItem("clear list");
        clearModuleList.setOnAction(event -> lookupService.clear());
        clearModuleList.disableProperty().bind(emptyList);
        MenuItem sortList = new MenuItem("sort list");
        // Sorts the shared device list in place with the comparator that matches the names
        // currently shown, so the order follows the visible labels.
        sortList.setOnAction(event -> {
            if (useSecondaryNames.get())
                lookupService.getDeviceList().sort(DeviceHandle.secondaryNameOrder);
            else
                lookupService.getDeviceList().sort(DeviceHandle.primaryNameOrder);
        });
        sortList.disableProperty().bind(emptyList);

        // Name
        MenuItem setName = new MenuItem("set name");
        // The dialog is prefilled with the current name. On cancel askText gives an empty Optional
        // and nothing is sent. The command targets only the item under this cell, and the entry is
        // bound to be disabled during a multiple selection.
        setName.setOnAction(event -> askText("Name", getItem().getName()).ifPresent(name -> {
            resetCommandBuilder();
            commandBuilder.setName(name);
            cmdSrvc.sendCommand(getItemInfo(), commandBuilder);
        }));
        setName.disableProperty().bind(itemDisabled.or(multipleSelected));

        // Family
        MenuItem setFamily = new MenuItem("set family");
        // Prefills with the shown item's family but sends to every selected address, so one value
        // can be applied to several devices at once.
        setFamily.setOnAction(event -> askText("Family", getItem().getFamily()).ifPresent(family -> {
            resetCommandBuilder();
            commandBuilder.setFamily(family);
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        }));
        setFamily.disableProperty().bind(itemDisabled);

        // IP
        MenuItem setAddress = new MenuItem("set address");
        setAddress.setOnAction(event -> {

            // Get new address
            ModuleInfo info = getItem().getInfo();
            // showAndWait blocks until the dialog closes. It yields an empty Optional on cancel,
            // because the result converter returns null for any button but OK.
            Optional<List<String>> result = createKeyValueDialog(
                    "Internet Protocol v4 Address",
                    Arrays.asList("Address", "Subnet Mask"),
                    Arrays.asList(
                            getItem().getIpAddress().getHostAddress(),
                            info.ipConfig.getNetmask().getHostAddress()
                    )).showAndWait();

            if (!result.isPresent())
                return;

            try {

                // Field order matches the names list, so index 0 holds the address and index 1 the
                // subnet mask. Both are parsed before the queue is touched, so a bad entry leaves
                // the queue as it was.
                InetAddress newAddress = AddressParser.parse(result.get().get(0));
                InetAddress newSubnet = AddressParser.parse(result.get().get(1));

                resetCommandBuilder();
                commandBuilder.setAddress(newAddress);
                commandBuilder.setNetmask(newSubnet);
                cmdSrvc.sendCommand(getItemInfo(), commandBuilder);

            } catch (Exception e) {
                // A failure while parsing or sending is shown as an error alert carrying the
                // exception message, instead of leaving the event handler.
                Alert alert = new Alert(Alert.AlertType.ERROR);
                alert.setTitle("Error");
                alert.setHeaderText(null);
                alert.setContentText(e.getMessage());
                alert.showAndWait();
            }
        });
        setAddress.disableProperty().bind(itemDisabled.or(multipleSelected));

        MenuItem clearAddress = new MenuItem("clear address");
        clearAddress.setOnAction(event -> {
            resetCommandBuilder();
            // UNSET is sent as the address to every selected device.
            commandBuilder.setAddress(UNSET);
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        clearAddress.disableProperty().bind(itemDisabled);

        // Command flags
        MenuItem persist = new MenuItem("persist");
        persist.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.setPersistAllFlag();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        persist.disableProperty().bind(itemDisabled);


        // LED state
        MenuItem setLed = new MenuItem("set led red");
        setLed.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.getLed().setRed();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        setLed.disableProperty().bind(ledItemDisabled);

        MenuItem clearLed = new MenuItem("clear led");
        clearLed.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.getLed().off();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        clearLed.disableProperty().bind(ledItemDisabled);

        // Reset Flags
        MenuItem reset = new MenuItem("reset");
        reset.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.setResetFlag();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        reset.disableProperty().bind(itemDisabled);

        MenuItem resetBootloader = new MenuItem("reset (bl)");
        // Sets the stay-in-bootloader flag together with the reset flag in one queue, so both go
        // out in a single send; plain reset sends only the reset flag.
        resetBootloader.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.setStayInBootloaderFlag();
            commandBuilder.setResetFlag();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        resetBootloader.disableProperty().bind(itemDisabled);

        MenuItem boot = new MenuItem("boot");
        boot.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.setBootFlag();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        boot.disableProperty().bind(applicationOnlyItemDisabled);

        // Sends only the stay-in-bootloader flag, without reset. Like boot, it is gated by
        // applicationOnlyItemDisabled.
        MenuItem stopBoot = new MenuItem("stop boot");
        stopBoot.setOnAction(event -> {
            resetCommandBuilder();
            commandBuilder.setStayInBootloaderFlag();
            cmdSrvc.sendCommand(moduleSelector.getSelectedAddresses(), commandBuilder);
        });
        stopBoot.disableProperty().bind(applicationOnlyItemDisabled);

        // The separator divides the list operations from the device commands, and the entries
        // appear in this order.
        ContextMenu contextMenu = new ContextMenu(
                sortList, clearModuleList,
                new SeparatorMenuItem(),
                setName, setFamily, setAddress, clearAddress,
                persist, setLed, clearLed,
                reset, resetBootloader,
                boot, stopBoot
        );
        contextMenu.getStyleClass().add("contextMenu");
        setContextMenu(contextMenu);
    }

    /**
     * Empty when the cell holds no item, otherwise the shown device's address. Used by the actions
     * that target only this row.
     */
    private Optional<DeviceAddress> getItemInfo() {
        return Optional.ofNullable(getItem()).map(DeviceHandle::getAddress);
    }

    /**
     * Clears the shared queue so fields set by an earlier action are not sent again. Every action
     * calls this before setting its own fields, and it returns the same queue.
     */
    private CommandQueue resetCommandBuilder() {
        commandBuilder.clear();
        return commandBuilder;
    }

    private CommandQueue commandBuilder;
    private LookupService lookupService;
    private CommandService cmdSrvc;
    private DeviceSelection moduleSelector;
    private ObservableBooleanValue useSecondaryNames;

    // State
    private BooleanProperty applicationProperty = new SimpleBooleanProperty(false);
    /**
     * Bound to the item in updateItem, these flags drive both the pseudo-classes and the menu
     * predicates. They must be unbound before they can be set when the cell empties.
     */
    private BooleanProperty hasLedProperty = new SimpleBooleanProperty(false);
    private BooleanProperty staleProperty = new SimpleBooleanProperty(false);

    /**
     * Shows a modal text prompt seeded with currentText. Returns the entered text on OK and an
     * empty Optional on cancel.
     */
    private static Optional<String> askText(String title, String currentText) {
        TextInputDialog dialog = new TextInputDialog(currentText);
        dialog.setTitle(title);
        dialog.setContentText(null);
        dialog.setHeaderText(null);
        return dialog.showAndWait();
    }

    /**
     * Builds the dialog but does not show it. It has one labeled text field per name, prefilled
     * from values at the same index, and its result is the list of field texts in name order.
     */
    public static Dialog<List<String>> createKeyValueDialog(String title, List<String> names, List<String> values) {
        checkNotNull(title);
        // names and values must line up index for index. Both checks run through Checks before any
        // UI is created.
        checkArgument(names.size() == values.size(), "Names and values must have same size");

        Dialog<List<String>> dialog = new Dialog<>();
        dialog.setTitle(title);
        dialog.setHeaderText(null);
        dialog.setContentText(null);
        dialog.setGraphic(null);

        // Set button types.
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        dialog.getDialogPane().lookupButton(ButtonType.OK).setDisable(false);

        // Create the key value editor.
        GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(20, 150, 10, 10));

        List<TextField> fields = new ArrayList<>();
        // Each row i puts the label in column 0 and the field in column 1. The fields list keeps
        // that same order for the result converter.
        for (int i = 0; i < names.size(); i++) {
            TextField field = new TextField();
            fields.add(field);
            field.setPromptText(names.get(i));
            field.setText(values.get(i));

            grid.add(new Label(names.get(i)), 0, i);
            grid.add(field, 1, i);
        }
        dialog.getDialogPane().setContent(grid);

        // Convert the result to the list of entered values when OK is pressed.
        dialog.setResultConverter(dialogButton -> {
            // Any button other than OK maps to null, which Dialog.showAndWait turns into an empty
            // Optional.
            if (dialogButton == ButtonType.OK)
                return fields.stream().map(TextInputControl::getText).collect(Collectors.toList());
            return null;
        });

        return dialog;
    }

    // Style classes
    private static PseudoClass bootloaderPseudoClass = PseudoClass.getPseudoClass("bootloader");
    /**
     * Toggled only by updatePseudo in the constructor, so CSS can style cells by bootloader or
     * stale state.
     */
    private static PseudoClass stalePseudoClass = PseudoClass.getPseudoClass("stale");

    /**
     * The TreeView calls this whenever it reuses the cell for another item or empties it.
     */
    @Override
    protected final void updateItem(DeviceHandle item, boolean empty) {
        super.updateItem(item, empty);

        // An empty cell drops every binding to its previous item and resets the flags. It then
        // shows no text and disables its item-specific menu entries.
        if (empty || item == null) {

            // Unbinding comes first, because setting a bound JavaFX property throws.
            textProperty().unbind();
            graphicProperty().unbind();
            setText("");
            setGraphic(null);

            // State
            applicationProperty.unbind();
            applicationProperty.set(false);
            hasLedProperty.unbind();
            hasLedProperty.set(false);
            staleProperty.unbind();
            staleProperty.set(false);

        } else {

            // Setup text
            StringBinding text = Bindings.createStringBinding(
                    () -> {
                        // The binding's dependencies are secondaryName, nameProperty and
                        // useSecondaryNames, so the label updates when either name changes or the
                        // shared toggle flips. For example, with the toggle true the label shows
                        // secondaryName; setting it false switches every bound cell to
                        // nameProperty.
                        if (useSecondaryNames.get())
                            return item.secondaryName.get();
                        else
                            return item.nameProperty.get();
                    },
                    item.secondaryName, item.nameProperty, useSecondaryNames
            );
            // bind replaces any binding left from the item this cell showed before, so switching
            // between non-empty items needs no explicit unbind.
            textProperty().bind(text);

            // State updating
            applicationProperty.bind(item.inBootloader.not());
            // applicationProperty holds the negation of inBootloader and hasLedProperty the
            // negation of ledMissing. Both feed the menu predicates built in the constructor.
            hasLedProperty.bind(item.ledMissing.not());
            staleProperty.bind(item.stale);
        }
    }


}
