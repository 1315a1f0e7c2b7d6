/*
 * Loads the asset model for one URL and shares it among callers. loadAsync starts a load on the
 * common pool, and getModel loads on the calling thread if no model exists yet. getModel passes
 * the model through MeshUtils.toGroup on every call, or returns an empty Group when none is
 * loaded. A volatile field, a lock taken with tryLock and a recheck inside the lock keep
 * concurrent callers from loading at once.
 */
package us.galbevio.gui.lib;

import static java.util.concurrent.CompletableFuture.runAsync;
import static java.util.concurrent.TimeUnit.SECONDS;
import static us.galbevio.gui.lib.AssetLoader.initialize;
import static us.galbevio.gui.lib.Locks.tryLock;
import static us.galbevio.gui.views.scope.assets.AssetCache.LOGGER;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javafx.scene.Group;

/**
 * Advanced loader that asynchronously fetches asset models and holds it for shared
 * use between other components. Usage pattern is:
 * <p>
 * <pre>
 * AssetModelLoader loader = new AssetModelLoader(url);
 * loader.loadAsync(); // Start background loading
 * ...
 * Group model = loader.getModel();
 * </pre>
 */
public class AssetModelLoader {

    public AssetModelLoader(URL url) {
        this.url = url;
    }

    public final void loadAsync() {
        // This check only avoids starting a needless task; the lock in loadModel still guards the
        // actual load.
        if (model == null)
            runAsync(this::loadModel);
    }

    private Optional<AssetModel> loadModel() {
        // If the lock cannot be taken, nothing is loaded and the current model, possibly null, is
        // returned.
        if (model == null && tryLock(loadLock, SECONDS)) {
            try {
                // Another thread may have finished loading while this one waited for the lock.
                if (model == null) { // double check
                    if (LOGGER.isInfoEnabled())
                        LOGGER.info("loading " + url);
                    initialize();
                    AssetLoader loader = new AssetLoader();
                    model = loader.load(url);
                }
            } catch (IOException e) {
                LOGGER.error("failed to load " + url);
                // A failed load leaves model null, so a later call tries again.
                model = null;
            } finally {
                loadLock.unlock();
            }
        }
        return Optional.ofNullable(model);
    }


    public Group getModel() {
        return loadModel()
                .map(MeshUtils::toGroup)
                .orElseGet(Group::new);
    }

    private final URL url;
    private volatile AssetModel model = null;
    private final Lock loadLock = new ReentrantLock();
}
