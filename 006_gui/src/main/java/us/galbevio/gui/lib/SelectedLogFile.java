/*
 * Classifies the selected file as a Hebi log, a Maps log or neither on each file change, and
 * exposes the result as two boolean properties.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import lombok.ToString;

@ToString
public class SelectedLogFile extends FileSelectionBase {

    public BooleanProperty isHebiLog = new SimpleBooleanProperty(false);

    public BooleanProperty isMapsLog = new SimpleBooleanProperty(false);

    private BooleanBinding isValidLog = isHebiLog.or(isMapsLog);

    public SelectedLogFile() {
        fileProperty().addListener((value, oldFile, newFile) -> {
            // One type is compared with two different constants, so at most one flag is true.
            LogFileType logType = LogFileType.fromFile(newFile);

            isHebiLog.set(logType == LogFileType.Hebilog);
            isMapsLog.set(logType == LogFileType.Mapslog);
        });
    }
}
