/*
 * Lists two operating modes by lowercase name, each marked for FXML access.
 */
package us.galbevio.gui.lib;

import javafx.fxml.FXML;

public enum OperatingMode {

    @FXML
    calibration,

    @FXML
    errorlog

}
