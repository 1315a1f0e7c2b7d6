package us.galbevio.gui.views.scope.assets;

import java.net.URL;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.scene.Group;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.galbevio.gui.lib.bts;
import us.galbevio.gui.lib.AssetModelLoader;

/**
 * Cache of model loaders, one per URL.
 */
public class AssetCache {

    public final static Logger LOGGER = LoggerFactory.getLogger("AssetLoader");

    /**
     * Loaders by model URL, guarded by synchronizing on the map itself.
     */
    private final static HashMap<URL, AssetModelLoader> cache = new HashMap<>();

    private static final float METERS = 1000; // mm per m

    /**
     * Loads the model at the given url asynchronously and passes the result on
     *
     * @param url    local path
     * @param result consumer that will be called with the loaded model
     */
    public static void loadModelAsync(URL url, Consumer<Group> result) {
        // The loader is resolved on the calling thread; only getModel runs through bts together
        // with the result consumer.
        bts.a((Supplier<Group>) getLoader(url)::getModel, result);
    }

    /**
     * @return loader that will serve the model at the specified URL
     */
    static AssetModelLoader getLoader(URL url) {
        // Lookup and insert happen under one lock, so two threads asking for the same URL always
        // receive the same loader and only one is ever created.
        synchronized (cache) {
            AssetModelLoader loader = cache.get(url);
            if (loader == null) {

                loader = new AssetModelLoader(url);
                cache.put(url, loader);

            }
            return loader;
        }
    }

}
