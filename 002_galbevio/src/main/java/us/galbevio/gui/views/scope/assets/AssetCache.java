package us.galbevio.gui.views.scope.assets;

import java.net.URL;
import java.util.HashMap;
import java.util.function.Consumer;

import javafx.scene.Group;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.AssetModelLoader;

/**
 * Shares one model loader per URL so the same file is parsed once no matter how many assets or
 * callers request it.
 */
public class AssetCache {

    /**
     * Asynchronously load the model at the given URL. Loaders are cached per URL.
     *
     * @param url              location of the model
     * @param onSuccessHandler called with the loaded model
     */
    public static void loadModelAsync(URL url, Consumer<Group> onSuccessHandler) {
        FxUtils.supplyAsyncThen(getLoader(url)::getModel, onSuccessHandler);
    }

    static AssetModelLoader getLoader(URL url) {
        AssetModelLoader loader;
        // Check and insert happen under one lock so concurrent callers never create two loaders
        // for the same URL.
        synchronized (cache) {
            loader = cache.get(url);
            if (loader == null) {
                loader = new AssetModelLoader(url);
                cache.put(url, loader);
            }
        }
        return loader;
    }

    private static final HashMap<URL, AssetModelLoader> cache = new HashMap<>();
    private static final float METERS = 1000;
    public static final Logger LOGGER = LoggerFactory.getLogger("AssetLoader");
}
