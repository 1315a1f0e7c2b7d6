/*
 * Loads a 3D asset from a URL once, on demand or in the background, and turns it into a JavaFX
 * Group. A lock and a volatile field ensure the loaded asset is stored only once. When the default
 * ResponseCache is an AssetResponseCache, a cached copy of the URL is loaded instead. While the
 * asset is parsed, a parallel task checks that the same source can be opened. If that check fails,
 * or loading throws, the asset stays unset and an error dialog is shown.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.InputStream;
import java.net.ResponseCache;
import java.net.URL;
import java.net.URLConnection;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javafx.scene.Group;

import us.galbevio.gui.views.scope.assets.AssetCache;

public class LazyAssetLoader {

    public LazyAssetLoader(URL assetUrl) {
        this.url = assetUrl;
    }

    public final void preload() {
        // The load runs on the common pool and its result is ignored, so a later getModel finds
        // the asset already stored.
        if (asset == null) CompletableFuture.runAsync(this::loadAsset);
    }

    private Optional<Asset> loadAsset() {
        try {
            // If the lock is not acquired in time, no load is attempted and the method returns
            // whatever asset is currently stored, which may be empty.
            if (asset == null && LockUtil.tryLock(lock, TimeUnit.SECONDS)) {
                try {
                    // A second check under the lock, because another thread may have finished
                    // loading while this one waited.
                    if (asset != null) return Optional.of(asset);
                    AssetCache.LOGGER.info("loading {}", url);
                    URL sourceUrl = url;
                    ResponseCache cache = ResponseCache.getDefault();
                    if (cache instanceof AssetResponseCache) {
                        Optional<URL> cachedUrl = ((AssetResponseCache) cache).lookup(url);
                        if (cachedUrl.isPresent()) {
                            AssetCache.LOGGER.info("cache hit for {} at: {}", url, cachedUrl.get());
                            sourceUrl = cachedUrl.get();
                        }
                    }
                    final URL finalUrl = sourceUrl;

                    // Check in parallel that the source can be opened
                    CompletableFuture<IOException> fetch = CompletableFuture.supplyAsync(() -> {
                        try {
                            URLConnection conn = finalUrl.openConnection();
                            // Caches are disabled so the check really opens the source rather than
                            // a cached response.
                            conn.setUseCaches(false);
                            InputStream stream = conn.getInputStream();
                            if (stream != null) stream.close();
                            return null;
                        } catch (IOException e) {
                            return e;
                        }
                    });

                    Stopwatch stopwatch = Stopwatch.start();
                    AssetLoader.initialize();
                    AssetLoader loader = new AssetLoader();
                    final ImportedAsset loadedAsset = loader.load(finalUrl);
                    AssetCache.LOGGER.info("loaded {} in {} ms", finalUrl, stopwatch.elapsed(TimeUnit.MILLISECONDS));

                    // get blocks until the parallel check finishes; a returned IOException is
                    // rethrown, so the asset is never stored when the source cannot be opened.
                    if (fetch.get() != null) {
                        throw fetch.get();
                    }

                    asset = loadedAsset;
                } finally {
                    lock.unlock();
                }
            }
        } catch (Exception e) {
            AssetCache.LOGGER.error("failed to load {}", url);
            // The dialog is shown on the FX thread because this method may run on a pool thread.
            FxUtil.runOnFxThread(() -> ErrorDialogs.show(new RuntimeException("Failed to load: " + url, e)));
        }
        return Optional.ofNullable(asset);
    }

    public Group getModel() {
        // An empty Group stands in when no asset could be loaded, so callers always receive a
        // node.
        return loadAsset()
                .map(AssetToGroup::toGroup)
                .orElseGet(Group::new);
    }

    private final URL url;
    private volatile Asset asset = null;
    private final Lock lock = new ReentrantLock();

}
