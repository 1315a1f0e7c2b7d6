/*
 * Tree cell for TreeEntry items that shows a shared CellView node as its graphic and forwards
 * every item update to the view's controller. Category entries cannot stay selected and toggle
 * their expansion on a mouse click. The context menu is created once per cell from the
 * controller's state property.
 */
package us.galbevio.gui.lib;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.scope.components.CellController;
import us.galbevio.gui.views.scope.components.CellView;

public final class TreeEntryCell extends TreeCell<TreeEntry> {

    TreeEntryCell(ModuleContextMenus contextMenus) {
        // create cell view
        cellView = new CellView();
        cellNode = cellView.getView();
        cellController = cellView.getController();

        // apply style relevant to parent
        cellController.applyParentStyles(this);

        // don't display selection for categories
        selectedProperty().addListener((observable, oldValue, newValue) -> {
            // Any attempt to select a category cell is immediately undone. Modules stay
            // selectable.
            if (getItem() != null
                    && getItem().kindProperty().getValue() == NodeType.Category
                    && newValue) updateSelected(false);
        });

        // context menu bound to the cell controller's state
        setContextMenu(contextMenus.createContextMenu(this, cellController.stateProperty()));
        // Fails if a click handler is already present, because the one set below would silently
        // replace it.
        Check.checkState(getOnMouseClicked() == null, "this node already has a click handler");
        setOnMouseClicked(event -> {
            // Clicks on empty cells, cells without an item, or non-category entries are ignored.
            if (isEmpty() || getItem() == null || getItem().kindProperty().getValue() != NodeType.Category)
                return;

            // toggle expansion
            TreeItem item = getTreeItem();
            item.setExpanded(!item.isExpanded());
        });
    }

    @Override
    protected final void updateItem(TreeEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Text is always cleared, because the content is drawn by the graphic node.
        setText(null);
        Node node = null;
        if (item != null && !empty) {
            node = cellNode;
        }
        // An empty cell gets a null graphic, so the same node is shown only while an item is
        // present.
        setGraphic(node);
        // The controller is called even for empty cells, so it can clear what it shows.
        cellController.updateItem(item, empty);
    }

    private CellView cellView;
    private Parent cellNode;
    private CellController cellController;

}
