/*
 * Cell factory for the module tree. Each call makes a new NodeTreeCell and gives it the injected
 * context menu builder, so every cell builds its own context menu and command builder.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

import javax.inject.Inject;

public class TreeCellFactory implements Callback<TreeView<TreeEntry>, TreeCell<TreeEntry>> {

    @Inject
    ContextMenuBuilder contextMenuBuilder;
    public final BooleanProperty enabledProperty = new SimpleBooleanProperty(true);

    @Override
    public TreeCell<TreeEntry> call(TreeView<TreeEntry> param) {
        return new NodeTreeCell(contextMenuBuilder);
    }

}
