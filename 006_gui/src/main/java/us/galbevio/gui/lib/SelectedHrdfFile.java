/*
 * Holds the parsed model and robot factory for the file chosen through FileSelectionBase,
 * reloading both on every file change and keeping any load exception. On failure both fall back to
 * shared empty placeholders, and isValid is false while the factory is the empty one.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class SelectedHrdfFile extends FileSelectionBase {

    /**
     * Shared by all instances as the value before any file loads and after a failure; isValid
     * compares content against emptyContent.
     */
    private static final HrdfModel emptyXmlContent = new HrdfModel();
    private static final RobotFactory emptyContent = RobotFactory.fromModel(emptyXmlContent);

    /**
     * The contents of the currently selected file, or an empty model if it could not be read
     */
    public final HrdfModel getXmlContent() {
        return xmlContent.get();
    }

    private final ObjectProperty<HrdfModel> xmlContent = new SimpleObjectProperty<>(emptyXmlContent);

    public final RobotFactory getContent() {
        return content.get();
    }

    private final ObjectProperty<RobotFactory> content = new SimpleObjectProperty<>(emptyContent);

    public final BooleanBinding isValid = content.isNotEqualTo(emptyContent);

    private final ObjectProperty<Exception> error = new SimpleObjectProperty<>();

    public SelectedHrdfFile() {

        fileProperty().addListener((value, oldFile, newFile) -> {
            try {
                // The model is read first and the factory built from it; if either step throws,
                // both are reset below, so once the handler ends they match.
                xmlContent.set(XmlFileReader.read(getFile()));
                content.set(RobotFactory.fromModel(xmlContent.get()));
                error.set(null);
            } catch (Exception e) {
                // Kept for toString, and cleared again by the next successful load.
                error.set(e);
                xmlContent.set(emptyXmlContent);
                content.set(emptyContent);
            }
        });

    }

    @Override
    public String toString() {
        return "SelectedHrdfFile(xmlContent=" + getXmlContent() + ", content=" + getContent() + ", isValid=" + isValid
                + ", error=" + error.get() + ")";
    }

}
