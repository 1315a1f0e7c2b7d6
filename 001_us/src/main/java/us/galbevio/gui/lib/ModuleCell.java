/*
 * Renders one Module as a tree cell whose text follows the module's title or label, depending on a
 * shared useName flag, and whose context menu sends commands to the module or to every selected
 * module. The constructor builds the menu once, and each item's disabled state is bound to cell
 * state and the current selection. updateItem rebinds that cell state (bootable, ledNotBusy,
 * staleProperty) to whichever item the cell currently shows. Every action takes its command from
 * newCommand, which clears and returns the one shared CommandBuilder.
 */
package us.galbevio.gui.lib;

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
 * Cell that displays a module inside the module tree.
 */
public final class ModuleCell extends TreeCell<Module> {

    /**
     * commandSender and lookupService are null-checked, but moduleSelector and useName are stored
     * as given. moduleSelector is dereferenced further down to get selectionMultiple.
     */
    ModuleCell(CommandSender commandSender, LookupService lookupService, ModuleSelection moduleSelector, ObservableBooleanValue useName) {
        this.cmdSrvc = Check.checkNotNull(commandSender);
        this.lookupService = Check.checkNotNull(lookupService);
        this.cmd = new CommandBuilder();
        this.useName = useName;
        this.moduleSelector = moduleSelector;

        // style class for css
        getStyleClass().addAll("moduleCell");

        // keep view states updated based on item state
        final Runnable viewController = () -> {
            // The "stale" pseudo-class mirrors staleProperty directly.
            pseudoClassStateChanged(staleState, staleProperty.get());
            // "bootloader" is applied only to a bootable cell that is not stale, so a stale cell
            // never shows both styles.
            pseudoClassStateChanged(bootloaderState, !staleProperty.get() && bootable.get());
        };
        bootable.addListener(observable -> viewController.run());
        staleProperty.addListener(observable -> viewController.run());
        // call to ensure initialization
        bootable.set(false);
        ledNotBusy.set(false);
        staleProperty.set(false);
        // Setting a property to the false it already holds fires no invalidation, so the listeners
        // above never ran; this call applies the initial pseudo-class states directly.
        viewController.run();

        // disable everything for empty or stale cells
        final ModuleCell controller = this;
        // True for an empty cell, a cell with no item, or a stale module. Every module-specific
        // item below ORs this in.
        BooleanBinding allDisabled = controller.emptyProperty()
                .or(controller.itemProperty().isNull())
                .or(controller.staleProperty);

        // disable depending on multiple selected
        final ReadOnlyBooleanProperty multi = controller.moduleSelector.selectionMultiple();
        // Enabled only if the cell is usable and either the module is bootable or several modules
        // are selected. For a single selection with bootable false: not(false or false) is true,
        // so boot stays disabled. With a multiple selection it is enabled whatever bootable holds.
        final BooleanBinding bootDisabled = controller.bootable.or(multi).not().or(allDisabled);
        // Same rule as bootDisabled, but driven by ledNotBusy instead of bootable.
        final BooleanBinding ledDisabled = controller.ledNotBusy.or(multi).not().or(allDisabled);

        // Context Menu

        // helper to disable things if list is empty
        final BooleanBinding listEmpty = Bindings.isEmpty(controller.lookupService.getModuleList());

        MenuItem clearList = new MenuItem("clear list");
        clearList.setOnAction(event -> lookupService.clear());
        // List-wide items ignore the cell's own state and are disabled only when the lookup list
        // has no modules.
        clearList.disableProperty().bind(listEmpty);

        MenuItem sortList = new MenuItem("sort list");
        sortList.setOnAction(event -> {
            // Sorts by the same property the cells currently display: title when useName is true,
            // otherwise label.
            if (useName.get()) lookupService.sort(Module.byTitle);
            else lookupService.sort(Module.byLabel);
        });
        sortList.disableProperty().bind(listEmpty);

        MenuItem setName = new MenuItem("set name");
        // Pre-fills the prompt with the item's current name and sends only to this cell's module
        // through getTarget. Cancelling the dialog yields an empty Optional, and then nothing is
        // sent.
        setName.setOnAction(event ->
                promptText("Name", getItem().getInfo().getName())
                        .ifPresent(input -> cmdSrvc.send(getTarget(), newCommand().setGroupName(input)))
        );
        // Also disabled for a multiple selection, because the command goes to a single target.
        setName.disableProperty().bind(allDisabled.or(multi));

        MenuItem setFamily = new MenuItem("set family");
        // Unlike set name, the command is sent to every selected address.
        setFamily.setOnAction(event ->
                promptText("Family", getItem().getInfo().getFamily())
                        .ifPresent(input -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().setName(input)))
        );
        setFamily.disableProperty().bind(allDisabled);

        MenuItem setAddress = new MenuItem("set address");
        setAddress.setOnAction(event -> {

            // The two field values have their first character cut off, which removes the leading
            // "/" that InetAddress.toString puts before the literal when no host name is held.
            Optional<List<String>> inputs = createListDialog(
                    "Internet Protocol v4 Address",
                    Arrays.asList("Address", "Subnet Mask"),
                    Arrays.asList(
                            getItem().getAddress().getAddress().toString().substring(1),
                            getItem().getInfo().networkInfo.subnetMask.get().toString().substring(1)
                    )).showAndWait();

            // Empty when the dialog is cancelled, because the result converter returns null for
            // any button other than OK.
            if (inputs.isPresent()) {
                // If either string fails to parse, the exception message is shown in an error
                // alert and no command is sent.
                try {
                    final InetAddress address = AddressParser.parse(inputs.get().get(0));
                    final InetAddress netmask = AddressParser.parse(inputs.get().get(1));
                    cmdSrvc.send(getTarget(), newCommand().setIpAddress(address).setSubnetMask(netmask));
                } catch (Exception e) {
                    Alert error = new Alert(Alert.AlertType.ERROR);
                    error.setTitle("Error");
                    error.setHeaderText(null);
                    error.setContentText(e.getMessage());
                    error.showAndWait();
                }
            }
        });
        setAddress.disableProperty().bind(allDisabled.or(multi));

        MenuItem clearAddress = new MenuItem("clear address");
        clearAddress.setOnAction(event ->
                cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().setIpAddress(Ipv4Addresses.anyAddress))
        );
        clearAddress.disableProperty().bind(allDisabled);

        MenuItem persist = new MenuItem("persist");
        persist.setOnAction(event ->
                cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().clearParameters())
        );
        persist.disableProperty().bind(allDisabled);

        MenuItem setLedRed = new MenuItem("set led red");
        setLedRed.setOnAction(event -> {
            CommandBuilder c = newCommand();
            c.commandView.setLedRed();
            cmdSrvc.send(moduleSelector.getSelectedAddresses(), c);
        });
        setLedRed.disableProperty().bind(ledDisabled);

        MenuItem clearLed = new MenuItem("clear led");
        clearLed.setOnAction(event -> {
            CommandBuilder c = newCommand();
            c.commandView.clearLed();
            cmdSrvc.send(moduleSelector.getSelectedAddresses(), c);
        });
        clearLed.disableProperty().bind(ledDisabled);

        MenuItem reset = new MenuItem("reset");
        reset.setOnAction(event ->
                cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().reset())
        );
        reset.disableProperty().bind(allDisabled);

        MenuItem resetBl = new MenuItem("reset (bl)");
        // Both steps are chained on one builder, so a single command carries disable-streaming and
        // reset together.
        resetBl.setOnAction(event ->
                cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().disableStreaming().reset())
        );
        resetBl.disableProperty().bind(allDisabled);

        MenuItem boot = new MenuItem("boot");
        boot.setOnAction(event ->
                cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().enableStreaming())
        );
        // Boot and stop boot share the same binding, so both become enabled or disabled together.
        boot.disableProperty().bind(bootDisabled);

        MenuItem stopBoot = new MenuItem("stop boot");
        stopBoot.setOnAction(event ->
                cmdSrvc.send(moduleSelector.getSelectedAddresses(), newCommand().disableStreaming())
        );
        stopBoot.disableProperty().bind(bootDisabled);

        // Items appear in this order, with a separator between the list-wide items and the module
        // commands.
        ContextMenu contextMenu = new ContextMenu(
                sortList,
                clearList,
                new SeparatorMenuItem(),
                setName,
                setFamily,
                setAddress,
                clearAddress,
                persist,
                setLedRed,
                clearLed,
                reset,
                resetBl,
                boot,
                stopBoot
        );
        contextMenu.getStyleClass().add("contextMenu");

        controller.setContextMenu(contextMenu);
    }

    /**
     * Empty when the cell has no item; otherwise it holds that module's device address.
     */
    private Optional<SocketEndpoint> getTarget() {
        return Optional.ofNullable(getItem()).map(Module::getDeviceAddress);
    }

    /**
     * Every call clears and returns the same builder instance. A command must be sent before
     * newCommand is called again, or its settings are wiped.
     */
    private CommandBuilder newCommand() {
        cmd.clear();
        return cmd;
    }

    /**
     * Shows a modal text prompt pre-filled with content and returns the entered text, or empty on
     * cancel.
     */
    private static Optional<String> promptText(String title, String content) {
        TextInputDialog nameDialog = new TextInputDialog(content);
        nameDialog.setTitle(title);
        nameDialog.setContentText(null);
        nameDialog.setHeaderText(null);
        return nameDialog.showAndWait();
    }

    /**
     * Builds one labelled text field per name, pre-filled with the value at the same index. A size
     * mismatch between names and values fails the argument check before any dialog is created.
     */
    public static Dialog<List<String>> createListDialog(String title, List<String> names, List<String> values) {
        Check.checkNotNull(title);
        Check.checkArgument(names.size() == values.size(), "Names and values must have same size");

        final Dialog<List<String>> dialog = new Dialog<>();
        dialog.setTitle(title);
        dialog.setHeaderText(null);
        dialog.setContentText(null);
        dialog.setGraphic(null);

        // configure buttons
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        dialog.getDialogPane().lookupButton(ButtonType.OK).setDisable(false);

        // create labels and fields
        GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(20, 150, 10, 10));
        List<TextField> fields = new ArrayList<>();
        // Row i holds the label in column 0 and the field in column 1. Field order matches names,
        // so result index i corresponds to names.get(i).
        for (int i = 0; i < names.size(); i++) {
            TextField field = new TextField();
            fields.add(field);
            field.setPromptText(names.get(i));
            field.setText(values.get(i));
            grid.add(new Label(names.get(i)), 0, i);
            grid.add(field, 1, i);
        }
        dialog.getDialogPane().setContent(grid);

        // Return the field values when OK is pressed
        dialog.setResultConverter(dialogButton -> {
            // On OK the current field texts are returned in row order, for example ["Address",
            // "Subnet Mask"] gives a two-element list.
            if (dialogButton == ButtonType.OK) {
                return fields.stream().map(TextInputControl::getText).collect(Collectors.toList());
            }
            return null;
        });

        return dialog;
    }

    @Override
    protected final void updateItem(Module item, boolean empty) {
        // The super call runs first so the cell's item and empty state are up to date before the
        // bindings below are chosen.
        super.updateItem(item, empty);
        final ModuleCell controller = this; // readability aid

        if (!empty && item != null) {

            // Stringbinding toggle between title and label
            StringBinding nameBinding = Bindings.createStringBinding(
                    () -> controller.useName.get() ? item.title.get() : item.label.get(),
                    item.title,
                    item.label,
                    controller.useName
            );
            // The text recomputes whenever the title, the label or useName changes. bind replaces
            // any binding left from a previously shown item.
            controller.textProperty().bind(nameBinding);

            // State bindings
            controller.bootable.bind(item.isNotBootloader.not());
            // ledNotBusy becomes true exactly when item.isNotApplication is false.
            controller.ledNotBusy.bind(item.isNotApplication.not());
            controller.staleProperty.bind(item.stale);

        } else {
            // Each property is unbound before it is set, because setting a bound JavaFX property
            // throws. The reset also keeps a reused cell from following its previous module.
            controller.textProperty().unbind();
            controller.graphicProperty().unbind();
            controller.setText("");
            controller.setGraphic(null);

            controller.bootable.unbind();
            controller.bootable.set(false);

            controller.ledNotBusy.unbind();
            controller.ledNotBusy.set(false);

            controller.staleProperty.unbind();
            controller.staleProperty.set(false);

        }
    }

    private static PseudoClass bootloaderState = PseudoClass.getPseudoClass("bootloader");
    private static PseudoClass staleState = PseudoClass.getPseudoClass("stale");
    /**
     * In cells created by ModuleCellFactory, this is the factory's single showName property.
     */
    private ObservableBooleanValue useName;

    /*** Internal state ***/
    private BooleanProperty bootable = new SimpleBooleanProperty(false);
    private BooleanProperty ledNotBusy = new SimpleBooleanProperty(false);
    /**
     * Mirrors the module's stale flag. It feeds both the pseudo-classes and allDisabled.
     */
    private BooleanProperty staleProperty = new SimpleBooleanProperty(false);
    private LookupService lookupService;
    private CommandSender cmdSrvc;
    /**
     * The one builder that newCommand clears and hands to every menu action of this cell.
     */
    private CommandBuilder cmd;
    private ModuleSelection moduleSelector;

}
