package us.galbevio.gui.lib;

import com.jfoenix.controls.JFXTreeCell;

import javafx.scene.control.TreeItem;

import us.galbevio.gui.views.logviewer.LogviewerPresenter;
import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * TreeCell that handles display and interactions for chart categories.
 */
public final class CategoryCell extends JFXTreeCell<NamedChart> {

    /**
     * The click handler toggles expansion only for category rows.
     */
    public CategoryCell() {
        // Css style
        getStyleClass().add("lm-DeviceCell");

        // Add cell click handler
        Preconditions.checkState(getOnMouseClicked() == null, "this node already has a click handler");
        // The check before this ensures the handler is not overwritten.
        setOnMouseClicked(event -> {

            // Only interested in category headers
            if (isEmpty() || getItem() == null || !getItem().isCategory()) return;

            // Toggle expansion
            TreeItem<NamedChart> item = getTreeItem();
            item.setExpanded(!item.isExpanded());

        });
    }

    @Override
    protected final void updateItem(NamedChart item, boolean empty) {
        // The pseudo-class must be cleared for non-category items, because cells are reused for
        // different rows.
        super.updateItem(item, empty);

        // Category style
        pseudoClassStateChanged(LogviewerPresenter.CELL_CATEGORY, item != null && item.isCategory());

    }

}
