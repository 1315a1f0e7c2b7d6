/*
 * Keeps a tree of distinct hardware category names: each time the module list is handed in, any
 * category not yet anywhere in the tree is added as a child of the unnamed root.
 */
package us.galbevio.gui.lib;

import java.util.List;

import javafx.scene.control.TreeItem;

public class CategoryTreeBuilder extends ModuleListConsumer {

    // Module tree
    final TreeItem<String> categoryTree = new TreeItem<>();

    @Override
    public void accept(List<DeviceModule> modules) {
        // An empty list is the only case that removes categories; a non-empty list only ever adds
        // them.
        if (modules.isEmpty()) {
            categoryTree.getChildren().clear();
            return;
        }

        for (DeviceModule module : modules) {
            HardwareInfo hw;
            String category;
            if (!containsValue(category = ((hw = module.getInfo().hardware).category.get()), categoryTree)) {
                categoryTree.getChildren().add(new TreeItem<>(category));
            }
        }
    }

    public TreeItem<String> getCategoryTree() {
        return categoryTree;
    }

}
