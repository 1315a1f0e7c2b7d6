/*
 * Renders one ConnectedModule per row of a tree view and gives the row a context menu of device
 * commands. updateItem binds the cell's text, icon and three flags (bootable, hasLed, stale) to
 * the current item and resets them when the cell is emptied. Those flags drive both the CSS
 * pseudo-classes and which menu items are enabled. Every command action takes the cell's single
 * reusable NanoDevice through getDraft, sets only the fields it needs, then passes it with the
 * item's address to the CommandSender.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import us.galbevio.gui.ImageLoader;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.util.Callback;

/**
 * Special cell for modules in the tree view
 *
 */
public final class ModuleCell extends TreeCell<ConnectedModule> {

    /**
     * Returns a factory suitable for TreeView.setCellFactory. Every cell it makes shares the given
     * sender and lookup service.
     */
    public static Callback<TreeView<ConnectedModule>, TreeCell<ConnectedModule>> create(CommandSender updater, ModuleLookupService items) {
        return new ModuleCellFactory(updater, items);
    }

    ModuleCell(CommandSender updater, ModuleLookupService items) {
        this.updater = Checks.notNull(updater);
        this.items = Checks.notNull(items);
        // One draft per cell, reused by every menu action rather than built per command.
        this.draft = new NanoDevice();

        // ---- UI ----
        getStyleClass().addAll("moduleCell");
        // The stale style takes precedence. With stale=true and bootable=true, the stale
        // pseudo-class is on and bootloader is off.
        Runnable stylesUpdater = () -> {
            pseudoClassStateChanged(stalePseudoClass, stale.get());
            pseudoClassStateChanged(bootloaderPseudoClass, !(stale.get()) && bootable.get());
        };
        // The one-argument lambdas are invalidation listeners. The runnable calls get() on both
        // flags, which revalidates them, so later changes keep firing.
        bootable.addListener(l -> stylesUpdater.run());
        stale.addListener(l -> stylesUpdater.run());
        bootable.set(false);
        hasLed.set(false);
        stale.set(false);
        // Applies the initial pseudo-class state directly. Setting properties that are already
        // false fires no invalidation.
        stylesUpdater.run();

        // --- Context Menu ---
        final BooleanBinding unavailable = Bindings.or(emptyProperty(), itemProperty().isNull()).or(stale);
        final BooleanBinding bootUnavailable = bootable.not().or(unavailable);
        final BooleanBinding ledUnavailable = hasLed.not().or(unavailable);
        MenuItem clearList = new MenuItem("clear list");
        // Left unbound, so the list can be cleared even from an empty cell.
        clearList.setOnAction(ae -> items.clear());

        MenuItem setName = new MenuItem("set name");
        setName.setOnAction(event -> {
            // Cancelling the dialog yields an empty Optional, which becomes null, and nothing is
            // sent. getItem() is dereferenced safely here only because the item is disabled while
            // the item is null.
            String input = showTextInput("Name", getItem().info.name.get()).orElse(null);
            if (input != null) {
                Optional<InetAddress> address = getAddress();
                // getDraft calls close() on the draft before returning it, and only then are this
                // action's fields written.
                NanoDevice device = getDraft();
                Checks.notNull(input);
                IdentityBuilder identity = device.command.getSettingsBuilder().getIdentityBuilder();
                identity.name = input;
                // mark the name as set
                identity.hasBits |= 1;
                updater.send(address, device);
            }
        });
        setName.disableProperty().bind(unavailable);

        MenuItem setFamily = new MenuItem("set family");
        setFamily.setOnAction(event -> {
            String input = showTextInput("Family", getItem().info.family.get()).orElse(null);
            if (input != null) {
                Optional<InetAddress> address = getAddress();
                NanoDevice device = getDraft();
                Checks.notNull(input);
                IdentityBuilder identity = device.command.getSettingsBuilder().getIdentityBuilder();
                identity.family = input;
                // mark the family as set
                identity.hasBits |= 2;
                updater.send(address, device);
            }
        });
        setFamily.disableProperty().bind(unavailable);

        MenuItem setAddress = new MenuItem("set address");
        setAddress.setOnAction(event -> {
            Optional<List<String>> result = createFormDialog("Internet Protocol v4 Address",
                    Arrays.asList("Address", "Subnet Mask"),
                    Arrays.asList(getItem().getAddress().toString().substring(1),
                            getItem().info.networkInfo.getSubnetMask().toString().substring(1))
            ).showAndWait();

            // The form's result converter returns null on Cancel, giving an empty Optional, so
            // nothing runs.
            result.ifPresent(value -> {
                // Any failure from parsing or the checks is shown in an error alert. Because send
                // is the last step, a failure means no command goes out.
                try {
                    InetAddress address = AddressParser.parse(value.get(0));
                    InetAddress mask = AddressParser.parse(value.get(1));
                    Optional<InetAddress> target = getAddress();
                    NanoDevice device = getDraft().setAddress(address);
                    Checks.notNull(mask);
                    Checks.isTrue(IpAddresses.isSubnetMask(mask), "Address is not a valid subnet mask");
                    // the mask is sent as its prefix length
                    NetworkBuilder network = device.command.getNetworkBuilder();
                    network.subnetPrefixLength = IpAddresses.toPrefixLength(mask);
                    // Bit 4 marks the prefix length as set, in the same way bits 1 and 2 mark name
                    // and family.
                    network.hasBits |= 4;
                    updater.send(target, device);
                } catch (Exception err) {
                    Alert alert = new Alert(Alert.AlertType.ERROR);
                    alert.setTitle("Error");
                    alert.setHeaderText(null);
                    alert.setContentText(err.getMessage());
                    alert.showAndWait();
                }
            });

        });
        setAddress.disableProperty().bind(unavailable);

        MenuItem clearAddress = new MenuItem("clear address");
        // Sends the current address as the target and NO_ADDRESS as the new address in the draft.
        clearAddress.setOnAction(event -> updater.send(getAddress(), getDraft().setAddress(IpAddresses.NO_ADDRESS)));
        clearAddress.disableProperty().bind(unavailable);

        MenuItem saveSettings = new MenuItem("persist");
        saveSettings.setOnAction(event -> {
            Optional<InetAddress> address = getAddress();
            NanoDevice device = getDraft();
            SettingsBuilder settings = device.command.getSettingsBuilder();
            settings.persist = true;
            // mark the persist flag as set
            settings.hasBits |= 0x10;
            updater.send(address, device);
        });
        saveSettings.disableProperty().bind(unavailable);

        // Enabled only when hasLed is true and the module is available.
        MenuItem ledRed = new MenuItem("set led red");
        ledRed.setOnAction(event -> {
            NanoDevice device = getDraft();
            device.led.setRed();
            updater.send(getAddress(), device);
        });
        ledRed.disableProperty().bind(ledUnavailable);

        MenuItem ledOff = new MenuItem("clear led");
        ledOff.setOnAction(event -> {
            NanoDevice device = getDraft();
            device.led.clear();
            updater.send(getAddress(), device);
        });
        ledOff.disableProperty().bind(ledUnavailable);

        MenuItem reboot = new MenuItem("reset");
        // reset is enabled whenever the module is available. boot and stop boot also require
        // bootable.
        reboot.setOnAction(event -> updater.send(getAddress(), getDraft().enableFlag()));
        reboot.disableProperty().bind(unavailable);

        MenuItem boot = new MenuItem("boot");
        boot.setOnAction(event -> updater.send(getAddress(), getDraft().enableDebug()));
        boot.disableProperty().bind(bootUnavailable);

        MenuItem resetApp = new MenuItem("stop boot");
        resetApp.setOnAction(event -> updater.send(getAddress(), getDraft().enableLog()));
        resetApp.disableProperty().bind(bootUnavailable);

        ContextMenu menu = new ContextMenu(
                clearList,
                setName,
                setFamily,
                setAddress,
                clearAddress,
                saveSettings,
                ledRed,
                ledOff,
                reboot,
                boot,
                resetApp
        );

        menu.getStyleClass().add("contextMenu");
        setContextMenu(menu);

    }

    /**
     * Empty when the cell has no item, so the sender receives no target address.
     */
    private Optional<InetAddress> getAddress() {
        return Optional.ofNullable(getItem()).map(ConnectedModule::getAddress);
    }

    /**
     * Every action must take the draft through here so that close() runs before new fields are
     * set.
     */
    private NanoDevice getDraft() {
        draft.close();
        return draft;
    }

    private NanoDevice draft;

    private CommandSender updater;
    private ModuleLookupService items;
    /**
     * These flags are bound to the item in updateItem and are false while the cell is empty.
     */
    private BooleanProperty bootable = new SimpleBooleanProperty(false);
    private BooleanProperty hasLed = new SimpleBooleanProperty(false);
    private BooleanProperty stale = new SimpleBooleanProperty(false);

    /**
     * Static, so every cell shares the same pseudo-class instances.
     */
    private static PseudoClass bootloaderPseudoClass = PseudoClass.getPseudoClass("bootloader");
    private static PseudoClass stalePseudoClass = PseudoClass.getPseudoClass("stale");

    private static Optional<String> showTextInput(String title, String defaultText) {
        TextInputDialog dialog = new TextInputDialog(defaultText);
        dialog.setTitle(title);
        dialog.setContentText(null);
        dialog.setHeaderText(null);
        // TextInputDialog returns the entered text on OK and an empty Optional on cancel or close.
        return dialog.showAndWait();

    }

    /**
     * Creates a dialog with a title and editable list of fields
     *
     * @param title  of the dialog
     * @param names  of the fields to edit
     * @param values default values for each field. Must have same size as names
     * @return dialog box result is a list of the values of each text field
     */
    public static Dialog<List<String>> createFormDialog(String title, List<String> names, List<String> values) {
        Checks.notNull(title);
        // Pairs names and values by index, so unequal sizes are rejected before any UI is built.
        Checks.isTrue(names.size() == values.size(), "Names and values must have same size");
        Dialog<List<String>> dialog = new Dialog<>();
        dialog.setTitle(title);
        dialog.setHeaderText(null);
        dialog.setContentText(null);
        dialog.setGraphic(null);
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
        dialog.getDialogPane().lookupButton(ButtonType.OK).setDisable(false);

        GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(20, 150, 10, 10));

        // Add fields
        List<TextField> fields = new ArrayList<>();
        // Row i holds label i in column 0 and its text field in column 1. The two names used for
        // the address form give two rows.
        for (int i = 0; i < names.size(); i++) {
            TextField entry = new TextField();
            fields.add(entry);
            entry.setPromptText(names.get(i));
            entry.setText(values.get(i));
            grid.add(new Label(names.get(i)), 0, i);
            grid.add(entry, 1, i);
        }

        // Return the values when done
        dialog.getDialogPane().setContent(grid);
        // On OK, returns the field texts in the same order as names. Any other button maps to
        // null, so showAndWait returns an empty Optional.
        dialog.setResultConverter(button -> button == ButtonType.OK
                ? fields.stream().map(TextInputControl::getText).collect(Collectors.toList())
                : null
        );
        return dialog;
    }

    @Override
    protected final void updateItem(ConnectedModule item, boolean empty) {
        // Calling the superclass first keeps the cell's item and empty state up to date before
        // rebinding.
        super.updateItem(item, empty);
        if (empty || item == null) {
            // Clear everything
            textProperty().unbind();
            graphicProperty().unbind();
            setText("");
            setGraphic(null);
            bootable.unbind();
            bootable.set(false);
            hasLed.unbind();
            hasLed.set(false);
            stale.unbind();
            stale.set(false);
        } else {
            // Bind to new item
            textProperty().bind(item.label);
            // When ImageLoader has no image, the binding yields null and the cell shows no
            // graphic. Otherwise a new view is made, scaled with its aspect ratio kept to fit
            // inside 100 by 20.
            ObjectBinding<ImageView> icon = Bindings.createObjectBinding(() -> {
                HardwareInfoProperty info = item.info.hardwareInfo;
                Image image = ImageLoader.getImage(info.electricalType.get());
                if (image == null)
                    return null;
                ImageView imageView = new ImageView(image);
                imageView.setPreserveRatio(true);
                imageView.setFitHeight(20);
                imageView.setFitWidth(100);
                return imageView;
            }, item.info.hardwareInfo.mechanicalType);
            graphicProperty().bind(icon);
            // Cells are reused for different items, and bind() replaces any earlier binding.
            // bootable is the negation of isNotBootloader, and hasLed the negation of
            // isNotApplication.
            bootable.bind(item.isNotBootloader.not());
            hasLed.bind(item.isNotApplication.not());
            stale.bind(item.timedOut);
        }
    }

}
