/*
 * Shows one module in the tree and builds a context menu whose items send commands through
 * CommandService, either to the cell's own device address or to every selected address. Each
 * item's enabled state is bound to four things: whether the cell holds a live item, the stale
 * flag, whether the selection is multiple, and per-module flags. updateItem rebinds the text and
 * those flags to each new item, or clears them when the cell empties. All commands are built on
 * one CommandBuilder per cell, and resetCommand clears it before every use.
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
import javafx.scene.Node;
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
 * Shows the text of a module in the tree and offers the module commands in a
 * context menu
 */
public final class ModuleTreeCell extends TreeCell<Module> {

	private static PseudoClass bootloaderPseudoClass = PseudoClass.getPseudoClass("bootloader");
	private static PseudoClass stalePseudoClass = PseudoClass.getPseudoClass("stale");
	/**
	 * These three flags mirror the current module; updateItem binds them to it and resets them
	 * when the cell is empty.
	 */
	private BooleanProperty bootable = new SimpleBooleanProperty(false);
	private BooleanProperty ledAvailable = new SimpleBooleanProperty(false);
	private BooleanProperty staleProperty = new SimpleBooleanProperty(false);
	/**
	 * When true, the cell text and the sort order use the module title; otherwise they use its
	 * label.
	 */
	private ObservableBooleanValue useAlternateName;
	
	private LookupService lookupService;
	private CommandService cmdSrvc;
	/**
	 * Single builder reused for every command this cell sends, so each command must be sent before
	 * resetCommand is called again.
	 */
	private CommandBuilder cmd;
	
	private ModuleSelection moduleSelector;

	ModuleTreeCell(
			CommandService commandService,
			LookupService lookupService,
			ModuleSelection moduleSelector,
			ObservableBooleanValue useAlternateName) {
		this.cmdSrvc = Preconditions2.checkNotNull(commandService);
		this.lookupService = Preconditions2.checkNotNull(lookupService);
		this.cmd = CommandService.createCommand();
		this.useAlternateName = useAlternateName;
		this.moduleSelector = moduleSelector;

		getStyleClass().addAll("moduleCell");

		// A stale module shows only the stale class: with stale true and bootable true, stale is
		// on and bootloader is off.
		final Runnable bindPseudoClass = () -> {
			pseudoClassStateChanged(stalePseudoClass, staleProperty.get());
			pseudoClassStateChanged(bootloaderPseudoClass,
					!staleProperty.get() && bootable.get());
		};
		bootable.addListener(o -> {
			bindPseudoClass.run();
		});
		staleProperty.addListener(o -> {
			bindPseudoClass.run();
		});

		// clear everything
		bootable.set(false);
		ledAvailable.set(false);
		staleProperty.set(false);
		// Setting an already-false property fires no listener, so the initial pseudo-class state
		// must be applied explicitly.
		bindPseudoClass.run();

		// cell menu
		final BooleanBinding nodeBound = emptyProperty()
				.or(itemProperty().isNull())
				.or(staleProperty);
		final ReadOnlyBooleanProperty selectionMultiple = moduleSelector.selectionMultiple();
		// Boot items are enabled only when (bootable or multiple selection) holds and the cell has
		// a live item. Example: a single selection of a non-bootable module gives not(false or
		// false) = true, so the item is disabled.
		final BooleanBinding bootDisabled = bootable.or(selectionMultiple).not().or(nodeBound);
		final BooleanBinding ledDisabled = ledAvailable.or(selectionMultiple).not().or(nodeBound);

		final BooleanBinding listEmpty = Bindings.isEmpty(this.lookupService.getModuleList());

		MenuItem clear = new MenuItem("clear list");
		clear.setOnAction(e -> {
			this.lookupService.clear();
		});
		// Clearing and sorting are offered only while the lookup service's module list has
		// entries.
		clear.disableProperty().bind(listEmpty);

		MenuItem sortByName = new MenuItem("sort list");
		sortByName.setOnAction(e -> {
			// Sorts by the same field the cells display, so the sorted order matches the visible
			// text.
			if (useAlternateName.get()) {
				this.lookupService.sort(Module.byTitle);
			} else {
				this.lookupService.sort(Module.byLabel);
			}
		});
		sortByName.disableProperty().bind(listEmpty);

		//
		// module settings
		//

		MenuItem setName = new MenuItem("set name");
		setName.setOnAction(e -> {
			// Uses the current name as the default; a cancelled dialog yields an empty Optional
			// and nothing is sent.
			Optional<String> name = promptForInput("Name", this.getItem().getInfo().getName());
			name.ifPresent(t -> {
				cmdSrvc.send(getItemAddress(), resetCommand().setGroupName(t));
			});
		});
		// The name goes only to this cell's address, so the item is disabled when several modules
		// are selected.
		setName.disableProperty().bind(nodeBound.or(selectionMultiple));

		MenuItem setFamily = new MenuItem("set family");
		setFamily.setOnAction(e -> {
			Optional<String> family = promptForInput("Family", this.getItem().getInfo().family.get());
			family.ifPresent(t -> {
				// The entered family text is sent to every selected address, not only this cell's
				// module.
				cmdSrvc.send(moduleSelector.getSelectedAddresses(), resetCommand().setName(t));
			});
		});
		setFamily.disableProperty().bind(nodeBound);

		MenuItem setAddress = new MenuItem("set address");
		setAddress.setOnAction(e -> {
			// Prefills the address and subnet mask, with substring(1) dropping the first character
			// of each string form before it is shown.
			Optional<List<String>> answers = createFormDialog("Internet Protocol v4 Address",
					Arrays.asList("Address", "Subnet Mask"),
					Arrays.asList(
							this.getItem().getAddress().getAddress().toString().substring(1),
							this.getItem().getInfo().networkInfo.getSubnetMask().toString().substring(1)))
									.showAndWait();

			// Empty when the dialog is closed without OK, because the result converter then
			// returns null.
			if (answers.isPresent()) {
				try {
					// Both values are parsed before anything is sent, so a bad address or mask
					// sends nothing; any exception's message is shown in an error alert.
					InetAddress address = Addresses.parseIpv4Address(answers.get().get(0));
					InetAddress subnetMask = Addresses.parseIpv4Address(answers.get().get(1));
					cmdSrvc.send(
							getItemAddress(),
							resetCommand().setIpAddress(address).setSubnetMask(subnetMask));
				} catch (Exception ex) {
					Alert alert = new Alert(Alert.AlertType.ERROR);
					alert.setTitle("Error");
					alert.setHeaderText(null);
					alert.setContentText(ex.getMessage());
					alert.showAndWait();
				}
			}
		});
		setAddress.disableProperty().bind(nodeBound.or(selectionMultiple));

		MenuItem clearAddress = new MenuItem("clear address");
		clearAddress.setOnAction(e -> {
			// Sets the address of every selected module to Ipv4Addresses.anyAddress.
			cmdSrvc.send(moduleSelector.getSelectedAddresses(),
					resetCommand().setIpAddress(Ipv4Addresses.anyAddress));
		});
		clearAddress.disableProperty().bind(nodeBound);

		MenuItem persistAddress = new MenuItem("persist");
		persistAddress.setOnAction(e -> {

			cmdSrvc.send(moduleSelector.getSelectedAddresses(),
					resetCommand().clearParameters());

		});
		persistAddress.disableProperty().bind(nodeBound);

		//
		// led commands
		//

		MenuItem ledRed = new MenuItem("set led red");
		ledRed.setOnAction(e -> {
			CommandBuilder command = resetCommand();
			// LED state is set through the builder's commandView before the shared builder is
			// sent.
			command.commandView.setLedRed();
			cmdSrvc.send(moduleSelector.getSelectedAddresses(), command);
		});
		ledRed.disableProperty().bind(ledDisabled);

		MenuItem clearLed = new MenuItem("clear led");
		clearLed.setOnAction(e -> {
			CommandBuilder command = resetCommand();
			command.commandView.clearLed();
			cmdSrvc.send(moduleSelector.getSelectedAddresses(), command);
		});
		clearLed.disableProperty().bind(ledDisabled);

		//
		// hardware device commands
		//

		MenuItem resetCommand = new MenuItem("reset");
		resetCommand.setOnAction(e -> {
			cmdSrvc.send(moduleSelector.getSelectedAddresses(), resetCommand().reset());
		});
		resetCommand.disableProperty().bind(nodeBound);

		MenuItem resetBlCommand = new MenuItem("reset (bl)");
		resetBlCommand.setOnAction(e -> {
			// Chains disableStreaming and reset into one command, unlike plain reset.
			cmdSrvc.send(moduleSelector.getSelectedAddresses(), resetCommand().disableStreaming().reset());
		});
		resetBlCommand.disableProperty().bind(nodeBound);

		MenuItem bootCommand = new MenuItem("boot");
		bootCommand.setOnAction(e -> {
			cmdSrvc.send(moduleSelector.getSelectedAddresses(), resetCommand().enableStreaming());
		});
		bootCommand.disableProperty().bind(bootDisabled);

		MenuItem stopBootCommand = new MenuItem("stop boot");
		stopBootCommand.setOnAction(e -> {
			cmdSrvc.send(moduleSelector.getSelectedAddresses(), resetCommand().disableStreaming());
		});
		stopBootCommand.disableProperty().bind(bootDisabled);

		// List context menu
		ContextMenu treeCellContext = new ContextMenu(
				sortByName,
				clear,
				new SeparatorMenuItem(),
				setName,
				setFamily,
				setAddress,
				clearAddress,
				persistAddress,
				ledRed,
				clearLed,
				resetCommand,
				resetBlCommand,
				bootCommand,
				stopBootCommand);

		treeCellContext.getStyleClass().add("contextMenu");
		setContextMenu(treeCellContext);

	}

	/**
	 * Empty when the cell has no item, or when the module returns no device address.
	 */
	private Optional<SocketEndpoint> getItemAddress() {
		return Optional.ofNullable(getItem()).map(Module::getDeviceAddress);
	}

	/**
	 * Clears and returns the shared builder, so settings from an earlier command do not carry over
	 * into the next one.
	 */
	private CommandBuilder resetCommand() {
		cmd.clear();
		return cmd;
	}

	/**
	 * Returns the entered text, or an empty Optional if the dialog is cancelled.
	 */
	private static Optional<String> promptForInput(String headerText,
			String defaultValue) {

		TextInputDialog dialog = new TextInputDialog(defaultValue);
		dialog.setTitle(headerText);
		dialog.setContentText(null);
		dialog.setHeaderText(null);
		return dialog.showAndWait();

	}

	/*
	* Creates a generic dialog with multiple input fields
	*/
	public static Dialog<List<String>> createFormDialog(String title,
			List<String> names,
			List<String> values) {
		// Row i pairs names.get(i) with values.get(i), so the two lists must have the same length.
		Preconditions2.checkNotNull(title);
		Preconditions2.checkArgument(names.size() == values.size(),
				"Names and values must have same size");

		Dialog<List<String>> dialog = new Dialog<>();
		dialog.setTitle(title);
		dialog.setHeaderText(null);
		dialog.setContentText(null);
		dialog.setGraphic(null);

		// Set the button types.
		dialog.getDialogPane().getButtonTypes().addAll(
				ButtonType.OK,
				ButtonType.CANCEL);

		Node okButton = dialog.getDialogPane().lookupButton(
				ButtonType.OK);
		okButton.setDisable(false);

		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		// Padding is top 20, right 150, bottom 10 and left 10 pixels.
		grid.setPadding(new Insets(20, 150, 10, 10));

		// add content
		List<TextField> fields = new ArrayList<>();
		// Each row gets a label in column 0 and a prefilled field in column 1; the set-address
		// call passes two names, so it builds two rows.
		for (int i = 0; i < names.size(); i++) {
			final TextField field = new TextField();
			fields.add(field);
			field.setPromptText(names.get(i));
			field.setText(values.get(i));
			grid.add(new Label(names.get(i)), 0, i);
			grid.add(field, 1, i);
		}

		dialog.getDialogPane().setContent(grid);

		// Convert the result to a list of strings once done
		dialog.setResultConverter(dialogButton -> {
			// OK returns the field texts in row order; any other button returns null, which
			// showAndWait turns into an empty Optional.
			if (dialogButton == ButtonType.OK) {
				return fields.stream()
						.map(TextInputControl::getText)
						.collect(Collectors.toList());
			}
			return null;
		});

		return dialog;
	}

	@Override
	protected final void updateItem(Module item, boolean empty) {
		final Module module = item;
		super.updateItem(module, empty);

		// Properties are unbound before they are set, because JavaFX throws when a bound property
		// is set directly.
		if (empty || module == null) {

			// bindings
			textProperty().unbind();
			graphicProperty().unbind();

			// cell contents
			setText("");
			setGraphic(null);

			// style classes
			bootable.unbind();
			bootable.set(false);
			ledAvailable.unbind();
			ledAvailable.set(false);
			staleProperty.unbind();
			staleProperty.set(false);

			return;

		}

		// Recomputes the text whenever title, label or the alternate-name toggle changes.
		final StringBinding displayProperty = Bindings.createStringBinding(() -> {
			if (useAlternateName.get()) {
				return module.title.get();
			} else {
				return module.label.get();
			}
		},
				module.title,
				module.label,
				useAlternateName);

		textProperty().bind(displayProperty);

		// bootable is the inverse of isNotBootloader and ledAvailable the inverse of
		// isNotApplication. Binding replaces any binding left over from the cell's previous item.
		bootable.bind(module.isNotBootloader.not());
		ledAvailable.bind(module.isNotApplication.not());
		staleProperty.bind(module.stale);
	}
}
