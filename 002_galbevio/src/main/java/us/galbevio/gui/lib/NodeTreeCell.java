/*
 * Tree cell that shows each entry through a single reusable cell view. It refuses selection of
 * category entries, toggles their expansion on click and carries a context menu built from the
 * cell controller's state.
 */
package us.galbevio.gui.lib;

import javafx.beans.value.ChangeListener;
import javafx.scene.Parent;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.scope.components.CellController;
import us.galbevio.gui.views.scope.components.CellView;

public final class NodeTreeCell extends TreeCell<TreeEntry> {
    private CellView cellView = new CellView();
    private Parent view = cellView.getView();
    private CellController controller = cellView.getController();

    @Override
    protected final void updateItem(TreeEntry item, boolean empty) {
        super.updateItem(item, empty);
        this.setText(null);
        // The graphic is cleared for empty or null items, so a reused cell shows nothing stale.
        // The controller is updated in both cases.
        this.setGraphic((item == null || empty) ? null : view);
        controller.updateItem(item, empty);
    }

    NodeTreeCell(ContextMenuBuilder contextMenuBuilder) {
        controller.applyParentStyles(this);

        // Categories should never be selected
        selectedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (getItem() != null
                    && getItem().kindProperty().getValue() == NodeType.Category
                    && newValue == true) {
                // Selecting a category is undone at once, so only module entries end up in the
                // selection.
                updateSelected(false);
            }
        });

        // Context menu
        setContextMenu(contextMenuBuilder.createContextMenu(this, controller.stateProperty()));

        // Expand / collapse categories
        Checks.checkState(getOnMouseClicked() == null, "this node already has a click handler");
        // Any click on a non-empty category cell flips its expansion. For example, a collapsed
        // category opens on the first click and closes on the second.
        setOnMouseClicked(event -> {
            if (!isEmpty() && getItem() != null && getItem().kindProperty().getValue() == NodeType.Category) {
                TreeItem<TreeEntry> treeItem = this.getTreeItem();
                treeItem.setExpanded(!treeItem.isExpanded());
            }
        });

    }

}
