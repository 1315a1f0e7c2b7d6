/*
 * A TreeView cell that renders a DeviceNode through an FXML graphic with a name label, an info
 * label and a status circle. updateItem binds the labels and a local state property to the current
 * item and resets them on empty rows; reused cells rebind to each new item. Category nodes cannot
 * be selected, and clicking them toggles expansion. initialize adds the context menu, styling
 * bound to state, and an active flag that is true when the cell's item is the focused module.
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

import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.ContextMenuBuilder;
import us.galbevio.gui.lib.DeviceNode;
import us.galbevio.gui.lib.NodeStateBinder;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.FxmlLoader;
import us.galbevio.gui.lib.Preconditions;

public class DeviceTreeCell extends TreeCell<DeviceNode> {

    @FXML
    private Label name;
    @FXML
    private Label info;
    @FXML
    private Circle circle;

    /**
     * Passed to TreeView.setCellFactory; every call creates a new cell, and each cell loads its
     * own FXML.
     */
    public static Callback<TreeView<DeviceNode>, TreeCell<DeviceNode>> factory() {
        return param -> new DeviceTreeCell();
    }

    @Inject
    AppProperties properties;
    @Inject
    FocusedModule activeModule;
    @Inject
    ContextMenuBuilder contextMenuBuilder;

    /**
     * Starts at Empty; isDevice is true for every state except Category, including Empty.
     */
    final ObjectProperty<ModuleState> state = new SimpleObjectProperty<>(ModuleState.Empty);
    final BooleanExpression isDevice = state.isNotEqualTo(ModuleState.Category);

    @Override
    protected void updateItem(DeviceNode item, boolean empty) {
        super.updateItem(item, empty);
        // The cell's content is the FXML graphic, so the built-in text is cleared.
        setText(null);
        setVisible(!empty);
        getGraphic().setVisible(!empty);
        getDisclosureNode().setVisible(!empty);
        if (empty) {
            FxUtil.setProperty(name.textProperty(), null);
            FxUtil.setProperty(info.textProperty(), null);
            FxUtil.setProperty(state, ModuleState.Empty);
        } else {
            // Cells are reused, so bind() here replaces any binding left from the item this cell
            // showed before.
            name.textProperty().bind(item.getName());
            info.textProperty().bind(item.getInfo());
            state.bind(item.stateProperty());
        }
    }

    public DeviceTreeCell() {
        FxmlLoader.load(this, "devicetreecell.fxml");

        // Prevent the 'category' nodes from being selected
        selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (getItem() == null) return;
            if (getItem().stateProperty().getValue() == ModuleState.Category
                    && newValue) {
                // Reverts a selection as soon as it lands on a category node, so the tree
                // selection only ever holds devices.
                updateSelected(false);
            }
        });

        // Toggle expansion of the 'category' nodes on click
        Preconditions.checkState(getOnMouseClicked() == null, "this node already has a click handler");
        setOnMouseClicked(event -> {
            if (!isEmpty()
                    && getItem() != null
                    && getItem().stateProperty().getValue() == ModuleState.Category) {
                // Clicking anywhere on a category row flips its expansion, not just the disclosure
                // arrow.
                getTreeItem().setExpanded(!getTreeItem().isExpanded());
            }
        });

    }

    @FXML
    public void initialize() {
        // Apply menu
        setContextMenu(contextMenuBuilder.build(this, state));

        NodeStateBinder.bindFirmwareState(this, state);
        NodeStateBinder.bindFirmwareState(circle, state);

        info.visibleProperty().bind(isDevice.and(properties.showDeviceInfo));
        circle.visibleProperty().bind(isDevice);
        // Binding managed to visible makes hidden labels and circles take no space in the row.
        info.managedProperty().bind(info.visibleProperty());
        circle.managedProperty().bind(circle.visibleProperty());

        // Track whether this cell shows the active module
        BooleanSupplier isActive = () -> Optional.ofNullable(getTreeItem())
                .map(TreeItem::getValue)
                .map(node -> node == activeModule.getModule())
                .orElse(false);
        // The item is compared to the focused module by identity. The flag is recomputed when the
        // cell gets another tree item or the focused module changes, because neither change fires
        // the other's listener.
        SimpleBooleanProperty active = new SimpleBooleanProperty(isActive.getAsBoolean());
        treeItemProperty().addListener(observable -> {
            active.set(isActive.getAsBoolean());
        });
        activeModule.getModuleProperty().addListener(observable -> {
            active.set(isActive.getAsBoolean());
        });
        NodeStateBinder.bindActiveState(this, active);
    }
}
