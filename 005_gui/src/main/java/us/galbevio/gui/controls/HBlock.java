/*
 * Builds a titled block: a VBox whose first child is a header row. That row holds a title text
 * and, when one is set, an extra header node after an HSpacer.
 */
package us.galbevio.gui.controls;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class HBlock extends VBox {

    private final Text title = new Text();
    private final HBox header = new HBox(title);
    private final ObjectProperty<Node> headerNode = new SimpleObjectProperty<>(null);

    public HBlock() {

        // Setup header
        header.visibleProperty().bind(titleProperty().isNotEmpty().or(headerNode.isNotNull()));
        // The header shows only when the title is non-empty or a header node exists; binding
        // managed to visible makes a hidden header take no layout space.
        header.managedProperty().bind(header.visibleProperty());
        getChildren().addAll(header);

        // Rebuild children when the header changes
        headerNode.addListener((observable, oldValue, newValue) -> {
            // setAll replaces the whole row each time, so the previous header node is dropped; a
            // null node leaves just the title.
            if (newValue == null) {
                header.getChildren().setAll(title);
            } else {
                header.getChildren().setAll(title, new HSpacer(), newValue);
            }
        });

        // CSS classes
        Css.addClass(this, "hebi-block");
        Css.addClass(header, "hebi-block-header");
        Css.addClass(title, "hebi-block-title");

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

    public Node getHeaderNode() {
        return headerNode.get();
    }

    public ObjectProperty<Node> headerNodeProperty() {
        return headerNode;
    }

    public void setHeaderNode(Node headerNode) {
        this.headerNode.set(headerNode);
    }

}
