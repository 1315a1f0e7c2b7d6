/*
 * Imports a 3D model from a URL and keeps the first successful result in a volatile field, either
 * in the background through loadAsync or on demand through getModel. A lock, plus a re-check
 * inside it, keeps concurrent callers from importing twice. If the default ResponseCache is a
 * FileResponseCache holding a copy, the local URL is imported instead. In parallel, the resolved
 * URL is opened once so that a failed download aborts the load. Failures are logged and reported
 * on the UI thread.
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

/**
 * Loads a resource in the background, and provides the model as a JavaFX group
 * once it is loaded.
 */
public class AssetLoader {

    public AssetLoader(final URL url) {
        this.url = url;
    }

    /**
     * Does nothing once a model exists; the load runs on CompletableFuture's default async
     * executor, and its Optional result is discarded.
     */
    public final void loadAsync() {
        if (model == null) {
            CompletableFuture.runAsync(this::loadModel);
        }
    }

    private Optional<LoadedModel> loadModel() {
        try {
            // If the helper does not report the lock as taken, the load is skipped and whatever
            // model currently holds is returned.
            if (model == null && ResourceCloser.tryLock(loadLock, TimeUnit.SECONDS)) {
                try {
                    if (model != null) {
                        // check in case another thread loaded it in the meantime
                        return Optional.of(model);
                    }

                    AssetCache.LOGGER.info("loading {}", url);

                    // check cache
                    URL loadingUrl = url;
                    final ResponseCache cacheStrategy = ResponseCache.getDefault();
                    Optional<URL> fileUrl;
                    if ((cacheStrategy instanceof FileResponseCache) &&
                            (fileUrl = ((FileResponseCache) cacheStrategy).findCachedUrl(url)).isPresent()) {
                        AssetCache.LOGGER.info("cache hit for {} at: {}", url, fileUrl.get());
                        loadingUrl = fileUrl.get();
                    }

                    // open the resolved url in the background to detect download failures
                    final URL lambdaUrl = loadingUrl;
                    // The probe returns an IOException as its value instead of throwing it, so
                    // get() below yields null on success or the exception to rethrow.
                    final CompletableFuture<IOException> downloadedProperly =
                            CompletableFuture.supplyAsync(() -> {
                                try {
                                    final URLConnection connection = lambdaUrl.openConnection();
                                    connection.setUseCaches(false);
                                    final InputStream in = connection.getInputStream();
                                    if (in != null) {
                                        in.close();
                                    }
                                    return null; // no exception
                                } catch (IOException ex) {
                                    return ex;
                                }
                            });

                    // load resource
                    final ElapsedTimer timer = ElapsedTimer.start();
                    ModelImporter.initialize();
                    new ModelImporter();
                    final LoadedModel lastModel = ModelImporter.load(loadingUrl);
                    AssetCache.LOGGER.info("loaded {} in {} ms", loadingUrl, timer.elapsed(TimeUnit.MILLISECONDS));

                    // Blocks until the probe finishes; a probe failure throws before the
                    // assignment below, so an imported model is discarded and model stays unset.
                    if (downloadedProperly.get() != null) {
                        throw downloadedProperly.get(); // fail if the original download failed
                    }

                    model = lastModel;
                } finally {
                    loadLock.unlock();
                }
            }
        } catch (Exception e) {
            AssetCache.LOGGER.error("failed to load {}", this.url);
            UiThread.run((Runnable) () -> ErrorReporter.report(new RuntimeException("Failed to load: " + this.url, e)));
        }
        return Optional.ofNullable(model);
    }

    public Group getModel() {
        // Runs the load on the calling thread, so it may block; on failure the caller gets an
        // empty Group.
        return (Group) loadModel().map(HandlerUtils::toNode)
                .orElseGet(Group::new);
    }

    private final URL url;
    private final Lock loadLock = new ReentrantLock();
    /**
     * Volatile because it is read outside the lock for the fast-path checks.
     */
    private volatile LoadedModel model = null;

}
