package us.galbevio.gui.lib;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.scene.Node;

/**
 * A loaded model: one mesh view per object or group of the file, by name.
 */
public final class AssetModel {

    public final Map<String, Node> nodes = new LinkedHashMap<>();

}
