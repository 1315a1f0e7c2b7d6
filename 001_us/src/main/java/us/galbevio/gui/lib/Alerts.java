package us.galbevio.gui.lib;

import java.io.File;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.stage.Window;

import org.controlsfx.glyphfont.FontAwesome;
import org.controlsfx.glyphfont.Glyph;
import org.controlsfx.glyphfont.GlyphFontRegistry;

/**
 * Simple helper functions for common Alerts
 */
final public class Alerts {

    public static Optional<ButtonType> showError(final Exception e) {
        final Alert alert = new Alert( Alert.AlertType.ERROR );
        alert.setTitle( "Error" );
        alert.setHeaderText( null );
        // The message may be null for exceptions created without one.
        alert.setContentText( e.getLocalizedMessage( ) );
        alert.getButtonTypes( ).setAll( ButtonType.CLOSE );
        return alert.showAndWait( );
    }

    public static Optional<ButtonType> showError(final Exception e, final Window parent) {
        return showError(e.getLocalizedMessage( ), parent);
    }

    public static Optional<ButtonType> showError(final String message, final Window parent) {
        final Alert alert = new Alert( Alert.AlertType.ERROR, message, ButtonType.CLOSE );
        alert.setTitle( "Error" );
        // Owning the dialog by the parent keeps it modal over that window and positioned on it.
        alert.initOwner( parent );
        return alert.showAndWait( );
    }

    /**
     * Displays the filename that was produced and allows for easy copy
     * to clipboard.
     *
     * @param file   the file
     * @param parent parent Window
     */
    public static void showFinishedFile(final File file, final Window parent) {

        // Button for copying name to clipboard
        final Glyph copyGlyph = GlyphFontRegistry.font( "FontAwesome" ).create( FontAwesome.Glyph.COPY ).color( Color.BLACK );
        final Button copyButton = new Button( "Copy", copyGlyph );
        copyButton.setOnAction( event -> {
            final ClipboardContent cc = new ClipboardContent( );
            // Copies the absolute path, matching the label text.
            cc.putString( file.getAbsolutePath( ) );
            Clipboard.getSystemClipboard( ).setContent( cc );
        } );

        // Container with name and copy button
        final Label filePathLabel = new Label( file.getAbsolutePath( ) );
        final HBox alertRow = new HBox( filePathLabel, copyButton );
        alertRow.setSpacing( 5 );

        // Show alert
        final Alert alert = new Alert( Alert.AlertType.NONE );
        alert.setTitle( "Finished File" );
        // An alert of type NONE has no buttons by default; without CLOSE it could not be dismissed
        // with a button.
        alert.getButtonTypes( ).add( ButtonType.CLOSE );
        alert.getDialogPane( ).setContent( alertRow );
        alert.initOwner( parent );
        // show() does not block, so the method returns while the dialog is still open.
        alert.show( );
    }

    /**
     * @param query  the confirmation question
     * @param parent parent Window
     * @return if the query was confirmed
     */
    public static boolean confirm(final String query, final Window parent) {
        // On Windows newline characters are replaced by spaces
        final String title = query.contains( "\n" ) && OsUtils.isWindows( ) ? query.replaceAll( "\n", " " ) : query;

        // Show Alert
        final Alert alert = new Alert( Alert.AlertType.WARNING, title, ButtonType.OK, ButtonType.CANCEL );
        // A minimum width keeps long questions from being squeezed narrow.
        alert.getDialogPane( ).setMinWidth( 430 );
        alert.initOwner( parent );
        final Optional<ButtonType> result = alert.showAndWait( );
        // Closing the dialog or pressing Cancel both count as not confirmed.
        if (result.isPresent( ) && result.get( ) == ButtonType.OK) {
            return true;
        } else {
            return false;
        }
    }

}
