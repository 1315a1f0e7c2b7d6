package us.galbevio.gui.lib;

import java.io.File;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * The input .hebilog file of a log view; valid while the file starts like a .hebilog.
 */
public class LogFileSource {

    final ObjectProperty<File> file = new SimpleObjectProperty<>();

    public final BooleanBinding valid = Bindings.createBooleanBinding(
            () -> file.get() != null && LogType.detect(file.get()) == LogType.Hebilog, file);

    public File getFile() {
        return file.get();
    }

    public void setFile(File file) {
        this.file.set(file);
    }

}
