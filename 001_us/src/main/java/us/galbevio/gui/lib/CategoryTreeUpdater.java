package us.galbevio.gui.lib;

import java.util.List;

import javafx.scene.control.TreeItem;

/**
 * Maintains a tree of the hardware categories of the listed modules.
 */
public final class CategoryTreeUpdater extends AbstractModuleConsumer {

    final TreeItem<String> categoryTree = new TreeItem<>();

    @Override
    public final void accept(List<Module> items) {
        // An empty list removes all categories; otherwise categories are only added and never
        // removed.
        if (items.isEmpty()) {
            categoryTree.getChildren().clear();
            return;
        }

        // Add categories if they are not already shown
        for (Module item : items) {
            final String category = item.getInfo().hardwareInfo.electricalType.get();
            // Skips categories already anywhere in the tree, so each one appears only once.
            if (!containsValue(category, categoryTree)) {
                categoryTree.getChildren().add(new TreeItem<>(category));
            }
        }
    }

    public final TreeItem<String> getCategoryTree() {
        return categoryTree;
    }
}
