/*
 * A VBox section whose first child is a subtitle text, hidden when that text is empty.
 */
package us.galbevio.gui.controls;

import javafx.beans.property.StringProperty;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class HBlockSection extends VBox {

    private final Text title = new Text("");

    public HBlockSection() {

        // Title
        title.visibleProperty().bind(titleProperty().isNotEmpty());
        // Binding managed to visible keeps an untitled section from reserving room for the empty
        // text.
        title.managedProperty().bind(title.visibleProperty());
        getChildren().add(title);

        // CSS classes
        Css.addClass(this, "hebi-block-section");
        Css.addClass(title, "hebi-block-subtitle");

    }

    public String getTitle() {
        return title.getText();
    }

    public StringProperty titleProperty() {
        return title.textProperty();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
