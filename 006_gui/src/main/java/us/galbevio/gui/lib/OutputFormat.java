/*
 * Formats accepted by --format; the constant names are the literal option values.
 */
package us.galbevio.gui.lib;

import javafx.fxml.FXML;

public enum OutputFormat {
    @FXML csv,
    @FXML mat,
}
