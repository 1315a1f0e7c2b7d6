/*
 * Classifies the selected file as one of two log types each time the selection changes, exposing
 * one flag per type and their OR.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class SelectedLogFile extends SelectedFile {

    public SelectedLogFile() {
        super();
        fileProperty().addListener((observable, oldValue, newValue) -> {
            LogType type = LogType.detect(newValue);
            // Detect yields a single type, so at most one flag is true; any other type clears both
            // and makes validLog false.
            hebiLog.set(type == LogType.Hebilog);
            mapsLog.set(type == LogType.Mapslog);
        });
    }

    public BooleanProperty hebiLog = new SimpleBooleanProperty(false);
    public BooleanProperty mapsLog = new SimpleBooleanProperty(false);
    private BooleanBinding validLog = hebiLog.or(mapsLog);

    @Override
    public String toString() {
        return "SelectedLogFile(" +
                "isHebiLog=" + hebiLog + ", " +
                "isMapsLog=" + mapsLog + ", " +
                "isValidLog=" + validLog +
                ")";
    }
}
