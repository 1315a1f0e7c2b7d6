/*
 * Builds the right-click menu for one module tree cell, binding each item's disabled state to the
 * cell's state, its emptiness and whether several modules are selected. Each action reads the
 * cell's module, may ask the user for new values in a dialog, fills a shared command builder and
 * passes it to the injected command service. The command goes either to the clicked module's
 * device or to every selected module.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

import javax.inject.Inject;

public class ContextMenuBuilder {

    /**
     * Called once per cell. The bindings stay live, so items enable and disable as the cell is
     * reused for other entries or as the selection changes. The dialog's owner window is looked up
     * only when an action runs, so the cell must be in a scene at that time.
     */
    public final ContextMenu createContextMenu(NodeTreeCell item, ReadOnlyObjectProperty<NodeType> state) {

        // Callback scoped helpers
        final Supplier<Window> windowSupplier = () -> item.getParent().getScene().getWindow();
        // True when the cell shows nothing or its state is Stale or Category. The state comes from
        // the passed property, not from the item's kind. Most items are disabled by this binding.
        final BooleanBinding emptyOrCategory = item.emptyProperty()
                .or(item.itemProperty().isNull())
                .or(state.isEqualTo(NodeType.Stale))
                .or(state.isEqualTo(NodeType.Category));
        // Items that act on the one clicked module, set name and set address, add this so they
        // stay disabled while several modules are selected.
        final ReadOnlyBooleanProperty selectionMultiple = moduleSelector.selectionMultiple();
        // Disabled unless the state is Bootloader or several modules are selected, and always
        // disabled while emptyOrCategory holds. For example, a lone Application cell disables
        // boot, while a multiple selection enables it whatever the state. appCriteria has the same
        // shape with Application.
        final BooleanBinding bootCriteria = state.isEqualTo(NodeType.Bootloader).or(selectionMultiple).not().or(emptyOrCategory);
        final BooleanBinding appCriteria = state.isEqualTo(NodeType.Application).or(selectionMultiple).not().or(emptyOrCategory);

        final CommandBuilder cmd = new CommandBuilder();
        // One builder serves the whole menu and is cleared before each action gets it, so
        // parameters from an earlier action never leak into the next command.
        final Supplier<CommandBuilder> command = () -> {
            cmd.clear();
            return cmd;
        };

        // The cast assumes that any non-category item reaching an action is a Module; items
        // are disabled through emptyOrCategory otherwise.
        final Supplier<Module> handle = () -> (Module) item.getItem();
        // Optional.of throws NullPointerException if the module has no device address. The
        // single-module actions send to this target; the others send to all selected addresses.
        final Supplier<Optional> address = () -> Optional.of(handle.get().getDeviceAddress());

        // Update criteria
        final BooleanBinding listIsEmpty = Bindings.isEmpty(lookupService.getModuleList());

        // Build menu
        MenuItem clearList = new MenuItem("clear list");
        clearList.setOnAction(event -> lookupService.clear());
        clearList.disableProperty().bind(listIsEmpty);

        MenuItem setFamily = new MenuItem("set family");
        setFamily.setOnAction(event -> {
            String family = handle.get().getInfo().family.get();
            // The dialog opens prefilled with the current value. Cancelling leaves the Optional
            // empty, and nothing is sent.
            showTextInputDialog("Family", family, windowSupplier.get())
                    .ifPresent(result -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().setName(result)));
        });
        setFamily.disableProperty().bind(emptyOrCategory);

        MenuItem setName = new MenuItem("set name");
        setName.setOnAction(event -> {
            String name = handle.get().getInfo().getName();
            showTextInputDialog("Name", name, windowSupplier.get())
                    .ifPresent(result -> cmdSrvc.send(address.get(), command.get().setGroupName(result)));
        });
        setName.disableProperty().bind(emptyOrCategory.or(selectionMultiple));

        MenuItem setAddress = new MenuItem("set address");
        setAddress.setOnAction(event -> {
            List<String> labels = Arrays.asList("Address", "Subnet Mask");
            List<String> values = Arrays.asList(
                    handle.get().getAddress().getAddress().toString().substring(1),
                    handle.get().getInfo().networkInfo.getSubnetMask().toString().substring(1));
            Window owner = windowSupplier.get();

            String title = "Internet Protocol v4 Address";
            Checks.checkNotNull(title);
            // Labels and values are paired by index below, so their sizes must match; here each
            // list holds two entries.
            Checks.checkArgument(labels.size() == values.size(), "Names and values must have same size");

            Dialog<List<String>> dialog = new Dialog<>();
            dialog.setTitle(title);
            dialog.setHeaderText(null);
            dialog.setContentText(null);
            dialog.setGraphic(null);
            dialog.initOwner(owner);

            dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
            // OK is never disabled, so any text can be submitted. The values are checked only when
            // they are parsed after the dialog closes.
            dialog.getDialogPane().lookupButton(ButtonType.OK).setDisable(false);

            GridPane grid = new GridPane();
            grid.setHgap(10);
            grid.setVgap(10);
            grid.setPadding(new Insets(20, 150, 10, 10));

            List<TextField> textFields = new ArrayList<>();
            for(int i = 0; i < labels.size(); i++) {

                TextField textField = new TextField();
                textFields.add(textField);

                textField.setPromptText(labels.get(i));
                textField.setText(values.get(i));
                grid.add(new Label(labels.get(i)), 0, i);
                grid.add(textField, 1, i);

            }

            dialog.getDialogPane().setContent(grid);
            // OK yields the field texts in label order, address first and mask second. Any other
            // button yields null, which showAndWait turns into an empty Optional.
            dialog.setResultConverter(dialogButton -> {
                if (dialogButton == ButtonType.OK) {
                    return textFields.stream().map(field -> field.getText()).collect(Collectors.toList());
                }
                return null;
            });

            Optional<List<String>> resultOpt = dialog.showAndWait();
            if (resultOpt.isPresent()) {
                try {
                    // Both values are parsed before anything is sent, so a bad address or mask
                    // shows an error and no command goes out. Both settings travel in one command.
                    InetAddress ipAddress = AddressParser.parse(resultOpt.get().get(0));
                    InetAddress subnet = AddressParser.parse(resultOpt.get().get(1));
                    cmdSrvc.send(address.get(), command.get().setIpAddress(ipAddress).setSubnetMask(subnet));
                } catch (Exception e) {
                    RingCounter.showError(e);
                }
            }
        });
        setAddress.disableProperty().bind(emptyOrCategory.or(selectionMultiple));

        MenuItem clearAddress = new MenuItem("clear address");
        // Sets the IP address of every selected module to Ipv4Addresses.anyAddress.
        clearAddress.setOnAction(event -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().setIpAddress(Ipv4Addresses.anyAddress)));
        clearAddress.disableProperty().bind(emptyOrCategory);

        MenuItem persist = new MenuItem("persist");
        persist.setOnAction(event -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().clearParameters()));
        persist.disableProperty().bind(emptyOrCategory);

        MenuItem setLedRed = new MenuItem("set led red");
        setLedRed.setOnAction(event -> {
            CommandBuilder ledCommand = command.get();
            ledCommand.commandView.setLedRed();
            cmdSrvc.send(moduleSelector.getSelectedAddresses(), ledCommand);
        });
        setLedRed.disableProperty().bind(appCriteria);

        MenuItem clearLed = new MenuItem("clear led");
        clearLed.setOnAction(event -> {
            CommandBuilder ledCommand = command.get();
            ledCommand.commandView.clearLed();
            cmdSrvc.send(moduleSelector.getSelectedAddresses(), ledCommand);
        });
        clearLed.disableProperty().bind(appCriteria);

        MenuItem reset = new MenuItem("reset");
        reset.setOnAction(event -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().reset()));
        reset.disableProperty().bind(emptyOrCategory);

        MenuItem resetBl = new MenuItem("reset (bl)");
        // Disables streaming and resets in the same command.
        resetBl.setOnAction(event -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().disableStreaming().reset()));
        resetBl.disableProperty().bind(emptyOrCategory);

        MenuItem boot = new MenuItem("boot");
        boot.setOnAction(event -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().enableStreaming()));
        boot.disableProperty().bind(bootCriteria);

        MenuItem stopBoot = new MenuItem("stop boot");
        stopBoot.setOnAction(event -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), command.get().disableStreaming()));
        stopBoot.disableProperty().bind(bootCriteria);

        // The menu shows family, name, address, clear address, the two LED items and reset, in
        // that order. The style class lets the stylesheet target this menu.
        ContextMenu contextMenu = new ContextMenu(setFamily, setName, setAddress,
                clearAddress, setLedRed, clearLed, reset);
        contextMenu.getStyleClass().add("contextMenu");
        return contextMenu;
    }

    /**
     * Returns the entered text when OK is pressed and an empty Optional otherwise. The title is
     * the field name, and the header and content text are cleared.
     */
    public static Optional<String> showTextInputDialog(String name, String value, Window owner) {
        TextInputDialog dialog = new TextInputDialog(value);
        dialog.setTitle(name);
        dialog.setContentText(null);
        dialog.setHeaderText(null);
        dialog.initOwner(owner);
        return dialog.showAndWait();
    }

    /**
     * These are set by field injection after construction. createContextMenu reads all three, so
     * it must not run before injection.
     */
    @Inject LookupService lookupService;
    @Inject CommandService cmdSrvc;
    @Inject ModuleSelection moduleSelector;

}
