/*
 * Keeps one AssetLoader per URL in a process-wide static map, guarded by synchronizing on the map,
 * so every caller asking for a URL shares a loader. loadModelAsync gets the loader on the calling
 * thread and runs its getModel through FxUtil.runAsync. It hands the resulting Group to the
 * callback.
 */
package us.galbevio.gui.views.scope.assets;

import java.net.URL;
import java.util.HashMap;
import java.util.function.Consumer;

import javafx.scene.Group;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.AssetLoader;

public class AssetCache {

    public final static Logger LOGGER = LoggerFactory.getLogger("AssetLoader");

    private static final HashMap<URL, AssetLoader> cache = new HashMap<>();

    private static final float METERS = 1e3f;

    public static void loadModelAsync(URL url, Consumer<Group> callback) {
        FxUtil.runAsync(
                getLoader(url)::getModel,
                callback
        );
    }

    public static void clear() {
        synchronized (cache) {
            // Only forgets the map entries; Asset constants keep the loaders they stored at
            // construction.
            cache.clear();
        }
    }

    static AssetLoader getLoader(URL url) {
        AssetLoader loader;
        synchronized (cache) {
            loader = cache.get(url);
            if (loader == null) {
                loader = new AssetLoader(url);
                cache.put(url, loader);
            }
        }
        return loader;
    }

}
