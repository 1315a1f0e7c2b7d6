/*
 * Parses the selected file whenever the selection changes, keeping the parsed Robot, an ArmFactory
 * built from it and the last error. A failed read falls back to shared empty values, which isValid
 * detects.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class SelectedHrdfFile extends SelectedFile {

    private static final Robot EMPTY_XML = new Robot();
    private static final ArmFactory EMPTY_CONTENT = ArmFactory.fromDescription(EMPTY_XML);

    public SelectedHrdfFile() {
        super();
        fileProperty().addListener((observable, oldValue, newValue) -> {
            try {
                // Reads through getFile(), which already holds newValue; setting a File equal to
                // the current one fires no change, so it is not read again.
                xmlContent.set(HrdfReader.read(getFile()));
                content.set(ArmFactory.fromDescription(xmlContent.get()));
                error.set(null);
            } catch (Exception e) {
                error.set(e);
                xmlContent.set(EMPTY_XML);
                content.set(EMPTY_CONTENT);
            }
        });
    }

    private final ObjectProperty<Robot> xmlContent = new SimpleObjectProperty<>(EMPTY_XML);
    private final ObjectProperty<ArmFactory> content = new SimpleObjectProperty<>(EMPTY_CONTENT);
    /**
     * isNotEqualTo compares by equals against the shared empty content, so it is true only after a
     * successful parse.
     */
    public final BooleanBinding isValid = content.isNotEqualTo(EMPTY_CONTENT);
    private final ObjectProperty<Exception> error = new SimpleObjectProperty<>();

    public final ArmFactory getContent() { return content.get(); }
    public final Robot getXmlContent() { return xmlContent.get(); }

    @Override
    public String toString() {
        return "SelectedHrdfFile(" +
                "xmlContent=" + getXmlContent() + ", " +
                "content=" + getContent() + ", " +
                "isValid=" + isValid + ", " +
                "error=" + error.get() +
                ")";
    }

}
