/*
 * Fills the content of one tree cell. The name label shows the entry's family, the info label
 * shows its name, and a circle reflects its kind through the state property. initialize ties the
 * visibility of the info label and the circle to that state. updateItem binds the labels and the
 * state to the current entry, or resets them for empty cells. applyParentStyles must run once per
 * owning TreeCell; it adds the CSS class and the pseudo classes for node type and active module.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;

import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;

import javax.inject.Inject;

import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.NodeType;
import us.galbevio.gui.lib.TreeEntry;
import us.galbevio.gui.lib.PseudoClassBindings;

public class CellController implements Initializable {

    @FXML private HBox hbox;

    @FXML private VBox vbox;

    @FXML private Label name;

    @FXML private Label info;

    @FXML private Circle circle;

    // ------------------- Module Properties ------------------- //

    @Inject AppSettings globalSettings;

    @Inject ModuleState activeModule;

    /**
     * Starts as Empty. updateItem either binds it to the entry's kind or resets it to Empty.
     */
    final ObjectProperty<NodeType> state = new SimpleObjectProperty<>(NodeType.Empty);

    /**
     * True for every type except Category, including Empty.
     */
    final BooleanExpression isDevice = state.isNotEqualTo(NodeType.Category);

    // ------------------- Initialization ------------------- //

    public CellController() {

    }

    /**
     * Uses the injected globalSettings, which must be set before FXMLLoader calls this method.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Hide elements for categories
        info.visibleProperty().bind(isDevice.and(globalSettings.showType));
        // The circle is hidden only for categories; the info label also needs showType.
        circle.visibleProperty().bind(isDevice);
        // Binding managed to visible means hidden nodes take no layout space.
        info.managedProperty().bind(info.visibleProperty());
        circle.managedProperty().bind(circle.visibleProperty());
    }

    public void updateItem(TreeEntry entry, boolean empty) {
        // A reused cell may get a null entry or the empty flag; both cases clear the text and set
        // the state back to Empty.
        if (entry == null || empty) {
            FxUtils.setValueUnbound(name.textProperty(), null);
            FxUtils.setValueUnbound(info.textProperty(), null);
            FxUtils.setValueUnbound(state, NodeType.Empty);
        } else {
            // Binding an already-bound property drops the previous binding, so a reused cell
            // follows only its newest entry.
            name.textProperty().bind(entry.familyProperty());
            info.textProperty().bind(entry.nameProperty());
            state.bind(entry.kindProperty());
        }
    }

    public void applyParentStyles(TreeCell<TreeEntry> parent) {

        // Create css name
        parent.getStyleClass().add("lm-DeviceCell");

        // Bind state css
        PseudoClassBindings.bindNodeType(parent, state);

        // Update active style when the cell's entry is the active module
        BooleanSupplier isActiveModule = () -> Optional.ofNullable(parent.getTreeItem()).map(TreeItem::getValue)
                .map(e -> e == activeModule.getModule()).orElse(false);
        // The entry is compared with the active module by identity (==), not equals. A cell with
        // no tree item counts as inactive.
        BooleanProperty isActive = new SimpleBooleanProperty(isActiveModule.getAsBoolean());
        // The value is recomputed when the cell gets another item and when the active module
        // changes. For example, if the same entry moves to a different cell, both cells update.
        parent.treeItemProperty().addListener(e -> isActive.set(isActiveModule.getAsBoolean()));
        activeModule.getModuleProperty().addListener(e -> isActive.set(isActiveModule.getAsBoolean()));
        PseudoClassBindings.bindActive(parent, isActive);

    }

    // ------------------- Getters / Setters ------------------- //

    @Deprecated
    public ReadOnlyObjectProperty<NodeType> stateProperty() {
        // Returns the same property object, typed as read-only.
        return state;
    }

}
