package us.galbevio.gui.lib;

import javafx.fxml.FXML;

/**
 * Positional mode values for DeviceCommand; constant names are the literal words typed on the
 * command line.
 */
public enum Mode {@FXML calibration, @FXML errorlog, @FXML getinfo, @FXML getfbk, @FXML readlog}
