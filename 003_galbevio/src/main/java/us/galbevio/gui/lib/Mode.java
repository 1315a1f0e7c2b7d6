/*
 * Names accepted for DeviceCommand's positional mode argument.
 */
package us.galbevio.gui.lib;

import javafx.fxml.FXML;

public enum Mode {

    @FXML
    calibration,
    @FXML
    errorlog,
    @FXML
    getinfo,
    @FXML
    getfbk,
    @FXML
    readlog,
    @FXML
    program

}
