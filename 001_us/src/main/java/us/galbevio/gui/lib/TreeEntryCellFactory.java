/*
 * Tree-cell factory that gives each new TreeEntryCell the injected context-menu builder, so every
 * cell builds its menu from that same builder.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

import javax.inject.Inject;

public final class TreeEntryCellFactory implements Callback<TreeView<TreeEntry>, TreeCell<TreeEntry>> {

    public final BooleanProperty enabled = new SimpleBooleanProperty(true);

    @Inject
    ModuleContextMenus contextMenuBuilder;

    @Override
    public final TreeCell<TreeEntry> call(TreeView<TreeEntry> module) {
        return new TreeEntryCell(contextMenuBuilder);
    }

}
