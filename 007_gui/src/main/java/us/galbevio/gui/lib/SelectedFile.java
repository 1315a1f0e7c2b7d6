/*
 * Wraps one File, null at first, in a JavaFX property so subclasses and views can react when the
 * selection changes.
 */
package us.galbevio.gui.lib;

import java.io.File;

import javafx.beans.property.SimpleObjectProperty;

public class SelectedFile {

    private SimpleObjectProperty<File> file = new SimpleObjectProperty<>(null);

    public final void setFile(File file) { this.file.set(file); }
    public final File getFile() { return file.get(); }
    public final SimpleObjectProperty<File> fileProperty() { return file; }

    @Override
    public String toString() {
        return "SelectedFile(" +
                "file=" + file.get() +
                ")";
    }

}
