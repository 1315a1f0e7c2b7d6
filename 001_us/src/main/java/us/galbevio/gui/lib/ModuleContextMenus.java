/*
 * Builds the right-click menu for one module tree cell. Each item sends a command through the
 * injected CommandSender, either to the cell's own device or to every selected module. The
 * disabled state of each item is a JavaFX binding over the cell's emptiness, its item, the node
 * type property and whether several modules are selected, so the items update as the selection
 * changes. All commands from one menu share a single CommandBuilder, which is cleared each time it
 * is handed out. Two static dialog helpers collect text and return an empty Optional when
 * cancelled.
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
import javafx.scene.Node;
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

@SuppressWarnings("ALL")
final public class ModuleContextMenus {

    /**
     * Create a contextMenu for the given TreeEntryCell.
     *
     * @return context menu acting on the module inside the cell
     */
    public final ContextMenu createContextMenu(final TreeEntryCell cell, final ReadOnlyObjectProperty<NodeType> nodeType) {

        // Paramater and action Suppliers
        final Supplier<Window> windowSupplier = () -> cell.getParent( ).getScene( ).getWindow( );

        // Disable Property
        final BooleanBinding notLeafSelected = cell.emptyProperty( ).or( cell.itemProperty( ).isNull( ) )
                .or( nodeType.isEqualTo( NodeType.Stale ) ).or( nodeType.isEqualTo( NodeType.Category ) );

        // Reads an injected field, so injection must finish before createContextMenu is called, or
        // this line throws a NullPointerException.
        final ReadOnlyBooleanProperty selectionMultiple = moduleSelector.selectionMultiple( );
        // The item is disabled unless the node is a Bootloader or several modules are selected,
        // and it is always disabled while notLeafSelected holds. For a single Application node,
        // (false or false).not() is true, so the item is disabled.
        final BooleanBinding sendDataDisable = nodeType.isEqualTo( NodeType.Bootloader ).or(selectionMultiple).not( ).or( notLeafSelected );
        // Same rule with Application: a single Application node enables the item, while a single
        // Bootloader node disables it.
        final BooleanBinding sendAppDataDisable = nodeType.isEqualTo( NodeType.Application ).or(selectionMultiple).not( ).or( notLeafSelected );

        // Create helper objects
        final CommandBuilder builder = new CommandBuilder( ); // shared builder, cleared by the supplier before each use
        // Clearing before each hand-out keeps parameters from an earlier action out of the next
        // command. Every action must therefore fetch the builder through this supplier and not use
        // it directly.
        final Supplier<CommandBuilder> builderSupplier = () -> {builder.clear( ); return builder;};
        // Fails with ClassCastException if the cell holds an item that is not a Module.
        final Supplier<Module> itemSupplier = () -> (Module) cell.getItem( );
        // Optional.of throws if the device address is null, so a module without an address fails
        // here.
        final Supplier<Optional> addressSupplier = () -> Optional.of( itemSupplier.get( ).getDeviceAddress( ) );

        // Clear, Set Name, and other general commands
        final BooleanBinding clearListButtonDisable = Bindings.isEmpty( lookupService.getModuleList( ) );
        final MenuItem clearListButton = new MenuItem( "clear list" );
        clearListButton.setOnAction( event -> lookupService.clear( ) );
        clearListButton.disableProperty( ).bind( clearListButtonDisable );

        final MenuItem setNameButton = new MenuItem( "set name" );
        setNameButton.setOnAction( event -> {
            // The dialog is prefilled with the module's current name. Cancelling sends nothing,
            // and a confirmed name goes only to this cell's device.
            promptText( "Name", itemSupplier.get( ).getInfo( ).getName( ), windowSupplier.get( ) )
                    .ifPresent( newName -> cmdSrvc.send( addressSupplier.get( ), builderSupplier.get( ).setGroupName( newName ) ) );
        } );
        // Disabled with multiple selection, because the name is sent only to the cell's own
        // device.
        setNameButton.disableProperty( ).bind( notLeafSelected.or(selectionMultiple) );

        final MenuItem setFamilyButton = new MenuItem( "set family" );
        setFamilyButton.setOnAction( event -> {
            // The dialog is prefilled from this cell's module, but a confirmed value is sent to
            // every selected address.
            promptText( "Family", itemSupplier.get( ).getInfo( ).getFamily( ), windowSupplier.get( ) )
                    .ifPresent( newName -> cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get( ).setName( newName ) ) );
        } );
        setFamilyButton.disableProperty( ).bind( notLeafSelected );

        final MenuItem setAddressButton = new MenuItem( "set address" );
        setAddressButton.setOnAction( event -> {

            // Create and Show Address Prompt
            List<String> labels = Arrays.asList( "Address", "Subnet Mask" );
            // Prefills the current address and subnet mask, dropping the first character of each
            // one's string form.
            List<String> values = Arrays.asList( itemSupplier.get( ).getDeviceAddress( ).getAddress( ).toString( ).substring( 1 ),
                    itemSupplier.get( ).getInfo( ).networkInfo.getSubnetMask( ).toString( ).substring( 1 ) );
            // An empty result, from Cancel or from closing the dialog, skips the block below, so
            // nothing is sent.
            final Optional<List<String>> prompt = promptFields( labels, values, "Internet Protocol v4 Address", windowSupplier.get( ) );

            // Transform String back to InetAddress. Send Command if Valid.
            prompt.ifPresent( stringValues -> {
                try {
                    // Both fields are parsed before sending, so one invalid field sends nothing,
                    // and the error appears in an alert that has no owner window.
                    InetAddress newAddress = AddressParser.parse( stringValues.get( 0 ) );
                    InetAddress newSubnet = AddressParser.parse( stringValues.get( 1 ) );
                    // Chaining puts the new address and the new mask into one command.
                    cmdSrvc.send( addressSupplier.get( ), builderSupplier.get( ).setIpAddress( newAddress ).setSubnetMask( newSubnet ) );
                } catch (Exception e) {
                    Alerts.showError( e );
                }
            } );

        } );
        setAddressButton.disableProperty( ).bind( notLeafSelected.or( selectionMultiple ) );

        final MenuItem clearAddressButton = new MenuItem( "clear address" );
        clearAddressButton.setOnAction( event -> {
            // Sends Ipv4Addresses.anyAddress as the new IP to every selected module.
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get( ).setIpAddress( Ipv4Addresses.anyAddress ) );
        } );
        clearAddressButton.disableProperty( ).bind( notLeafSelected );

        final MenuItem persistSettingsButton = new MenuItem( "persist" );
        persistSettingsButton.setOnAction( event -> {
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get().clearParameters() );
        } );
        persistSettingsButton.disableProperty( ).bind( notLeafSelected );

        final MenuItem setLedRedButton = new MenuItem( "set led red" );
        setLedRedButton.setOnAction( event -> {
            // The LED state is set through the builder's commandView before sending, on a builder
            // that was just cleared.
            CommandBuilder cb = builderSupplier.get( );
            cb.commandView.setLedRed();
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), cb );
        } );
        // Enabled only for a single Application leaf or for a multiple selection.
        setLedRedButton.disableProperty( ).bind( sendAppDataDisable );

        final MenuItem clearLedButton = new MenuItem( "clear led" );
        clearLedButton.setOnAction( event -> {
            CommandBuilder cb = builderSupplier.get( );
            cb.commandView.clearLed( );
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), cb );
        } );
        clearLedButton.disableProperty( ).bind( sendAppDataDisable );

        final MenuItem resetButton = new MenuItem( "reset" );
        resetButton.setOnAction( event -> {
            // Resets every selected module, not only the one in the clicked cell.
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get( ).reset( ) );
        } );
        resetButton.disableProperty( ).bind( notLeafSelected );

        final MenuItem resetInBootloaderButton = new MenuItem( "reset (bl)" );
        resetInBootloaderButton.setOnAction( event -> {
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get( ).disableStreaming( ).reset( ) );
        } );
        resetInBootloaderButton.disableProperty( ).bind( notLeafSelected );

        // Buttons to start or stop the bootload process
        final MenuItem startBootload = new MenuItem( "boot" );
        startBootload.setOnAction( event -> {
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get( ).enableStreaming( ) );
        } );
        startBootload.disableProperty( ).bind( sendDataDisable );

        final MenuItem stopBootload = new MenuItem( "stop boot" );
        stopBootload.setOnAction( event -> {
            cmdSrvc.send( moduleSelector.getSelectedAddresses(), builderSupplier.get( ).disableStreaming( ) );
        } );
        stopBootload.disableProperty( ).bind( sendDataDisable );

        // Create and style Context Menu
        final ContextMenu contextMenu = new ContextMenu(
                setNameButton,
                setFamilyButton,
                setAddressButton,
                clearAddressButton,
                setLedRedButton,
                clearLedButton,
                resetButton
        );
        // Adds the "contextMenu" style class so stylesheets can target this menu.
        contextMenu.getStyleClass( ).add( "contextMenu" );

        return contextMenu;
    }

    /**
     * Blocks until the dialog closes. It returns the entered text on OK and an empty Optional on
     * Cancel or close.
     */
    public static Optional<String> promptText(final String header, final String defaultInfo, final Window parent) {
        TextInputDialog dialog = new TextInputDialog( defaultInfo );
        dialog.setTitle( header );
        dialog.setContentText( null );
        dialog.setHeaderText( null );
        dialog.initOwner( parent );
        return dialog.showAndWait( );
    }

    /**
     * Shows one label and one text field per header, prefilled with the matching default. On OK it
     * returns the field texts in header order.
     */
    private static Optional<List<String>> promptFields(final List<String> promptHeader, final List<String> defaultInfo, final String title, final Window parent) {

        Check.checkNotNull(title);
        // Row i pairs header i with default i, so the two lists must have the same length.
        Check.checkArgument(promptHeader.size() == defaultInfo.size(), "Names and values must have same size");

        Dialog<List<String>> dialog = new Dialog<>( );
        dialog.setTitle( title );
        dialog.setHeaderText( null );
        dialog.setContentText( null );
        dialog.setGraphic( null );
        dialog.initOwner( parent );
        dialog.getDialogPane( ).getButtonTypes( ).addAll( ButtonType.OK, ButtonType.CANCEL );

        // Set Button Availability
        final Node okButton = dialog.getDialogPane( ).lookupButton( ButtonType.OK );
        // OK stays enabled without any validation; callers must parse and check the returned
        // strings themselves.
        okButton.setDisable( false );

        // Lay out a label and a text field per entry
        GridPane grid = new GridPane( );
        grid.setHgap( 10 );
        grid.setVgap( 10 );
        // Insets run top, right, bottom, left: 20, 150, 10 and 10 pixels.
        grid.setPadding( new Insets( 20, 150, 10, 10 ) );

        // Assemble textfield for each prompt
        List<TextField> textFields = new ArrayList<>(  );
        // For example, headers ["Address", "Subnet Mask"] give row 0 and row 1, each with its
        // label in column 0 and its field in column 1.
        for(int i = 0; i < promptHeader.size(); i++) {
            final TextField field = new TextField();
            textFields.add( field );
            field.setPromptText( promptHeader.get( i ) );
            field.setText( defaultInfo.get( i ) );
            grid.add( new Label( promptHeader.get( i ) ), 0, i );
            grid.add( field, 1, i );
        }

        dialog.getDialogPane( ).setContent( grid );

        // Collect the field texts when OK is pressed
        dialog.setResultConverter( dialogButton -> {
            if (dialogButton == ButtonType.OK) {
                return textFields.stream().map( TextField::getText ).collect( Collectors.toList() );
            }
            // Any button other than OK yields null, which showAndWait turns into an empty
            // Optional.
            return null;
        } );

        return dialog.showAndWait( );
    }


    /**
     * Supplies the module list and the clear action for the tree.
     */
    @Inject
    LookupService lookupService;

    /**
     * Sends each built command to one address or to a collection of addresses.
     */
    @Inject
    CommandSender cmdSrvc;

    /**
     * Gives the current selection's addresses and whether more than one module is selected.
     */
    @Inject
    ModuleSelection moduleSelector;

}
