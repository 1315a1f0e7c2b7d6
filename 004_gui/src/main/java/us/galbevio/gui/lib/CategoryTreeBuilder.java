package us.galbevio.gui.lib;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.TreeItem;

/**
 * Function that takes a list of modules and adds the distinct electrical types to a category treeview for filtering
 */
public final class CategoryTreeBuilder extends ModuleListConsumer {

    private final TreeItem<String> categoryTree = new TreeItem<>();

    @Override
    public void accept(List<ConnectedModule> modules) {
        // Keeps the first occurrence of each electrical type in list order, so categories appear
        // in the order modules were listed.
        List<TreeItem<String>> categories =
                modules.stream()
                        .map(module -> module.info.hardwareInfo.electricalType.get())
                        .distinct()
                        .map(TreeItem::new)
                        .collect(Collectors.toList());
        // setAll replaces the children in one change, so listeners see a single update rather than
        // a clear followed by adds.
        categoryTree.getChildren().setAll(categories);
    }

    public TreeItem<String> getCategoryTree() {
        return categoryTree;
    }

}
