/*
 * Controller for the content of one tree cell. The node type held in state decides whether the
 * device-only views show. updateItem binds the labels and state to the current item's properties,
 * or clears them when there is no item. applyParentStyles gives the hosting TreeCell its style
 * class, its node-type binding and an active flag. That flag is true when the cell's item is the
 * same object the active module holds, and it is recomputed when either the cell's item or the
 * module changes.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;

import javafx.beans.binding.BooleanExpression;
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

import us.galbevio.gui.lib.NodeType;
import us.galbevio.gui.lib.NodeData;
import us.galbevio.gui.lib.NodeStateBindings;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.FxUtils;

public class CellController implements Initializable {

    @FXML private HBox hbox;
    @FXML private VBox vbox;
    @FXML private Label name;
    @FXML private Label info;
    @FXML private Circle circle;

    @Inject ChartProperties properties;
    @Inject Module activeModule;

    final ObjectProperty<NodeType> state = new SimpleObjectProperty<>(NodeType.Empty);
    /**
     * True for every type except Category, Empty included.
     */
    final BooleanExpression isDevice = state.isNotEqualTo(NodeType.Category);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Hide device specific views for categories
        info.visibleProperty().bind(isDevice.and(properties.showDeviceInfo));
        circle.visibleProperty().bind(isDevice);
        // Binding managed to visible removes the hidden label and circle from layout, so they take
        // no space.
        info.managedProperty().bind(info.visibleProperty());
        circle.managedProperty().bind(circle.visibleProperty());
    }

    public void updateItem(NodeData item, boolean empty) {
        if (item != null && !empty) {
            // bind replaces any binding left over from the previous item, so a reused cell
            // switches over to its new item.
            name.textProperty().bind(item.nameProperty());
            info.textProperty().bind(item.infoProperty());
            state.bind(item.typeProperty());
        } else {
            // A null or empty item resets the text to null and the state to Empty through
            // FxUtils.setValueUnbound.
            FxUtils.setValueUnbound(name.textProperty(), null);
            FxUtils.setValueUnbound(info.textProperty(), null);
            FxUtils.setValueUnbound(state, NodeType.Empty);
        }
    }

    public void applyParentStyles(TreeCell<NodeData> cell) {
        // Style selector
        cell.getStyleClass().add("lm-DeviceCell");

        // Status indicator
        NodeStateBindings.bindNodeType(cell, state);

        // Selected item
        final BooleanSupplier isActiveModule = () -> Optional.ofNullable(cell.getTreeItem())
                .map(TreeItem::getValue)
                .map(value -> value == activeModule.getModule())
                .orElse(false);
        // The comparison is by reference, so an equal but distinct value does not count as active.
        // A cell with no tree item is inactive.
        final SimpleBooleanProperty active = new SimpleBooleanProperty(isActiveModule.getAsBoolean());
        // The supplier reads the tree item and the module again, which revalidates both properties
        // so their invalidation listeners keep firing on later changes. Each call adds the style
        // class and both listeners again, so one call per cell is expected.
        cell.treeItemProperty().addListener(obs -> active.set(isActiveModule.getAsBoolean()));
        activeModule.getModuleProperty().addListener(obs -> active.set(isActiveModule.getAsBoolean()));
        NodeStateBindings.bindActive(cell, active);
    }

    @Deprecated
    public ReadOnlyObjectProperty<NodeType> stateProperty() {
        return state;
    }

}
