/*
 * A tree cell for avp items, loaded from devicetreecell.fxml, that binds its labels and a state
 * property to the item. It blocks selection of Category rows, toggles their expansion on click,
 * and marks the cell whose tree item value is the active module. The state property feeds the
 * context menu and the style helpers, and decides which parts of the cell are visible.
 */
package us.galbevio.gui.views.scope.components;

import java.util.Optional;
import java.util.function.BooleanSupplier;

import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.shape.Circle;
import javafx.util.Callback;

import javax.inject.Inject;

import us.galbevio.gui.lib.ah;
import us.galbevio.gui.lib.avl;
import us.galbevio.gui.lib.ModuleContextMenus;
import us.galbevio.gui.lib.avp;
import us.galbevio.gui.lib.avv;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FxmlUtils;

public class DeviceTreeCell extends TreeCell<avp> {

    @FXML
    private Label name;
    @FXML
    private Label info;
    @FXML
    private Circle circle;

    @Inject
    ayh properties;

    @Inject
    ModuleState activeModule;

    @Inject
    ModuleContextMenus contextMenuBuilder;

    /**
     * Starts at avl.Empty and is rebound on each updateItem; isDevice is true for every state
     * except Category, including Empty.
     */
    final ObjectProperty<avl> state = new SimpleObjectProperty<>(avl.Empty);
    final BooleanExpression isDevice = state.isNotEqualTo(avl.Category);

    public static Callback<TreeView<avp>, TreeCell<avp>> factory() {
        // Returns a new cell on every call, so each cell does its own FXML load and adds its own
        // listeners.
        return (x) -> new DeviceTreeCell();
    }

    @Override
    protected void updateItem(avp item, boolean empty) {
        super.updateItem(item, empty);
        super.setText(null);
        // Cells are reused. An empty cell hides itself, its graphic and its disclosure node, and
        // passes null texts and avl.Empty to FxUtils.a instead of binding.
        super.setVisible(!empty);
        super.getGraphic().setVisible(!empty);
        super.getDisclosureNode().setVisible(!empty);

        if (empty) {
            FxUtils.a(name.textProperty(), null);
            FxUtils.a(info.textProperty(), null);
            FxUtils.a(state, avl.Empty);
            return;
        }

        // Calling bind on a property that is already bound drops the old binding, so a reused cell
        // follows only its newest item.
        name.textProperty().bind(item.b());
        info.textProperty().bind(item.a());
        state.bind(item.a_2());
    }

    public DeviceTreeCell() {
        // Create the UI by loading the FXML file
        FxmlUtils.a(this, "devicetreecell.fxml");

        // Prevent selection on Category
        selectedProperty().addListener((obs,prev, isSelected) -> {
            // Selecting a Category row is undone at once by updateSelected(false).
            if (getItem() != null && getItem().a_2().getValue() == avl.Category && isSelected) {
                updateSelected(false);
            }
        });

        // Add click event to expand categories
        ah.b(getOnMouseClicked() == null, "this node already has a click handler");
        setOnMouseClicked(e -> {
            // One click on a non-empty Category row flips its expansion.
            if (!isEmpty() && getItem() != null && getItem().a_2().getValue() == avl.Category) {
                final TreeItem<avp> treeItem = getTreeItem();
                treeItem.setExpanded(!treeItem.isExpanded());
            }
        });

    }

    @FXML
    public void initialize() {

        // Set the context menu for this tree cell
        super.setContextMenu(contextMenuBuilder.a(this, state));

        // Visibility helper styles
        avv.e(this, state);
        avv.e(circle, state);

        // Don't show devspec text on non-devices
        info.visibleProperty().bind(isDevice.and(properties.b));
        circle.visibleProperty().bind(isDevice);
        // Managed follows visible, so hidden parts take no room in the row.
        info.managedProperty().bind(info.visibleProperty());
        circle.managedProperty().bind(circle.visibleProperty());

        // Selection state. Whether this cell shows the active module is re-checked
        // manually whenever the tree item or the active module changes.
        BooleanSupplier isCurrentModule = () -> Optional.ofNullable(getTreeItem())
                .map(TreeItem::getValue)
                .map(x -> x == activeModule.getModule())
                .orElse(Boolean.FALSE);
        // isCurrentModule compares by identity and yields false when the cell has no tree item.
        // The value is recomputed whenever the tree item or the active module changes, then passed
        // to avv.a.
        SimpleBooleanProperty onNewTreeItem = new SimpleBooleanProperty(isCurrentModule.getAsBoolean());
        treeItemProperty().addListener(e -> onNewTreeItem.set(isCurrentModule.getAsBoolean()));
        activeModule.getModuleProperty().addListener(e -> onNewTreeItem.set(isCurrentModule.getAsBoolean()));
        avv.a(this, onNewTreeItem);

    }

}
