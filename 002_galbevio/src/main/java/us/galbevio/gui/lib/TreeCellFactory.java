package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

import javax.inject.Inject;

/**
 * Each created cell gets its own context menu through the injected builder, which must be injected
 * before call runs.
 */
public class TreeCellFactory implements Callback<TreeView<NodeData>, TreeCell<NodeData>> {

    @Inject
    ContextMenuBuilder contextMenuBuilder;
    /**
     * Not read by the factory itself.
     */
    public final BooleanProperty enabledProperty = new SimpleBooleanProperty(true);

    @Override
    public TreeCell<NodeData> call(TreeView<NodeData> param) {
        return new NodeTreeCell(contextMenuBuilder);
    }

}
