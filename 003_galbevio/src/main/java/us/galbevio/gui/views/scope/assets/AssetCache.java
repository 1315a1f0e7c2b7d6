/*
 * Keeps one AssetLoader per model URL in a static map, so all callers asking for a URL share that
 * loader and its loaded model; every map access synchronizes on the map itself.
 */
package us.galbevio.gui.views.scope.assets;

import java.net.URL;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.scene.Group;

import us.galbevio.gui.lib.aay;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.FxUtils;

public class AssetCache {

    /**
     * The callback sees only successful loads, since an empty result is dropped by ifPresent.
     */
    public static void loadModelAsync(URL url, Consumer<Group> callback) {
        AssetLoader loader = getLoader(url);
        FxUtils.a(
                loader::load,
                (Optional<aay> modelOptional) -> modelOptional.map(MeshUtils::a).ifPresent(callback)
        );
    }

    ///// Internal Cache

    public static void clear() {
        // Afterwards getLoader builds fresh loaders that must load again; loaders already handed
        // out keep working.
        synchronized (cache) {
            cache.clear();
        }
    }

    static AssetLoader getLoader(URL url) {
        AssetLoader loader;
        // Lookup and insertion share one lock, so two threads asking for a new URL at once still
        // get the same loader.
        synchronized (cache) {
            loader = cache.get(url);
            if (loader == null) {
                loader = new AssetLoader(url);
                cache.put(url, loader);
            }
        }
        return loader;
    }

    private static final HashMap<URL, AssetLoader> cache = new HashMap<>();
}
