/*
 * Vertical settings panel that puts toggles and buttons into a scrolling column. Every added
 * control shows only while the Menu toggle is selected. setMenuShown decides whether that toggle
 * is offered to the user or hidden and held on, so the controls are either collapsible or always
 * visible.
 */
package us.galbevio.gui.lib;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXToggleButton;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class SettingsPanel extends VBox {

    public SettingsPanel() {
        getStyleClass().add("db-Item");

        VBox box = new VBox();
        contentBox = box;
        ScrollPane scrollPane = new ScrollPane();
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scrollPane.getStyleClass().add("edge-to-edge");
        scrollPane.setContent(box);
        scrollPane.setStyle("-fx-background: transparent; -fx-background-color: transparent");
        getChildren().add(scrollPane);
    }

    /**
     * With true, the toggle goes to the top and starts off, hiding all controls until the user
     * turns it on. With false, it is removed and left on, so the controls stay visible.
     */
    public final SettingsPanel setMenuShown(boolean show) {
        if (show) {
            contentBox.getChildren().add(0, menuToggle);
            menuToggle.setSelected(false);
        } else {
            contentBox.getChildren().remove(menuToggle);
            menuToggle.setSelected(true);
        }
        return this;
    }

    private final VBox contentBox;

    private <N extends Node> N addConditional(N node) {
        // Binding managed to visible makes hidden controls take no layout space instead of leaving
        // gaps.
        node.managedProperty().bind(node.visibleProperty());
        node.visibleProperty().bind(menuToggle.selectedProperty());
        contentBox.getChildren().add(node);
        return node;
    }

    private static JFXToggleButton createToggle(String name, boolean onByDefault) {
        JFXToggleButton toggle = new JFXToggleButton();
        toggle.setText(name);
        toggle.setSelected(onByDefault);
        toggle.getStyleClass().add("sw-Button_Toggle");
        return toggle;
    }

    public final BooleanProperty addToggle(String name, boolean defaultValue, String description) {
        JFXToggleButton toggle = addConditional(createToggle(name, defaultValue));
        toggle.setTooltip(FxUtils.createTooltip(description));
        return toggle.selectedProperty();
    }

    public final BooleanProperty addToggleProperty(String name, boolean defaultValue) {
        JFXToggleButton toggle = addConditional(createToggle(name, defaultValue));
        return toggle.selectedProperty();
    }

    public final Button addButton(String name) {
        JFXButton button = new JFXButton(name);
        button.getStyleClass().add("mo-Monitoring_ActionButton");
        // Buttons stretch to the panel's width.
        button.prefWidthProperty().bind(widthProperty());
        return addConditional(button);
    }

    /**
     * Field initializers run before the constructor body, so this toggle exists when the
     * constructor and setMenuShown use it. Starting selected keeps the controls visible by
     * default.
     */
    private final JFXToggleButton menuToggle = createToggle("Menu", true);

}
