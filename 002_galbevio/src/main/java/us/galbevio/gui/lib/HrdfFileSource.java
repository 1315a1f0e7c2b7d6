package us.galbevio.gui.lib;

import java.io.File;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * The input HRDF file of a log view; valid while the file reads as an HRDF robot description.
 */
public class HrdfFileSource {

    final ObjectProperty<File> file = new SimpleObjectProperty<>();
    private final ObjectProperty<Robot> xmlContent = new SimpleObjectProperty<>();

    public final BooleanBinding valid = xmlContent.isNotNull();

    public HrdfFileSource() {
        // A file that does not read as HRDF leaves no description, so valid turns false.
        file.addListener((observable, oldFile, newFile) -> {
            Robot robot = null;
            try {
                robot = newFile == null ? null : HrdfReader.read(newFile);
            } catch (IllegalArgumentException e) {
                System.err.println(e.getMessage());
            }
            xmlContent.set(robot);
        });
    }

    public File getFile() {
        return file.get();
    }

    public void setFile(File file) {
        this.file.set(file);
    }

    public Robot getXmlContent() {
        return xmlContent.get();
    }

    /**
     * Builds the kinematic models of the description read last.
     */
    public ArmFactory getHrdf() {
        return ArmFactory.fromDescription(getXmlContent());
    }

}
