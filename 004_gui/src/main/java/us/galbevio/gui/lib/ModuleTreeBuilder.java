package us.galbevio.gui.lib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.control.TreeItem;

/**
 * Function that takes a list of modules and adds each module as a child of the root node. A node per family is
 * created as well, but it is not attached to the tree.
 */
public final class ModuleTreeBuilder extends ModuleListConsumer {

    private final TreeItem<Module> moduleTree = new TreeItem<>();

    @Override
    public void accept( List<Module> modules ) {
        moduleTree.getChildren().clear();
        // Family nodes are created per distinct family but never attached, so the visible tree
        // stays one flat level under the root.
        Map<String, TreeItem<Module>> moduleFamilies = new HashMap<>();

        for (Module module : modules) {

            // A null lookup means this family has not been seen in this call; each call starts
            // with an empty map.
            if (moduleFamilies.get(module.getInfo().getFamily()) == null) {
                TreeItem<Module> temp = new TreeItem<>();
                temp.setExpanded(true);
                moduleFamilies.put(module.getInfo().getFamily(), temp);
            }

            // Every module becomes a direct child of the root, including duplicates if the list
            // repeats a module.
            moduleTree.getChildren().add(new TreeItem<>(module));
        }

    }

    public TreeItem<Module> getModuleTree() {
        return moduleTree;
    }

}
