/*
 * Loads a 3D model from a URL at most once and hands it out as a JavaFX Group. preload starts the
 * load on a background thread, and getModel runs the same loadModel path on the caller's thread,
 * so whichever call comes first does the work. A lock keeps two loads from running together, and
 * the volatile field publishes the result to later callers. On failure, nothing is stored, so the
 * next call tries again, and the error is reported on the FX thread.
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

public class ModelLoader {

    /**
     * Volatile so the null checks made outside the lock see a model stored by another thread.
     */
    private volatile ModelNode model = null;
    private final URL url;
    private final Lock loadLock = new ReentrantLock();

    public ModelLoader(URL url) {
        this.url = url;
    }

    /**
     * The returned Optional is dropped here; failures are logged and reported inside loadModel.
     */
    public final void preload() {
        if (this.model == null) {
            CompletableFuture.runAsync(this::loadModel);
        }
    }

    private Optional<ModelNode> loadModel() {
        try {
            // Checked once before taking the lock and again inside it, so a thread that waited on
            // a load in progress returns the finished model instead of loading it twice.
            if (this.model == null && Locks.tryLock(this.loadLock, TimeUnit.SECONDS)) {
                try {
                    if (this.model != null) {
                        return Optional.of(this.model);
                    } else {
                        AssetCache.LOGGER.info("loading {}", this.url);
                        URL url = this.url;
                        // When the default ResponseCache is a UrlCache holding this URL, the model
                        // is read from the cached location instead.
                        if (ResponseCache.getDefault() instanceof UrlCache) {
                            var cacheLookup = ((UrlCache) ResponseCache.getDefault()).lookup(url);
                            if (cacheLookup.isPresent()) {
                                AssetCache.LOGGER.info("cache hit for {} at: {}", url, cacheLookup.get());
                                url = cacheLookup.get();
                            }
                        }

                        final URL finalURL = url;
                        // Opens the connection in parallel so that read errors surface after parsing
                        CompletableFuture<IOException> eagerReadFuture = CompletableFuture.supplyAsync(() -> {
                            try {
                                final URLConnection connection = finalURL.openConnection();
                                connection.setUseCaches(false);
                                final InputStream inputStream = connection.getInputStream();
                                if (inputStream != null) {
                                    inputStream.close();
                                }

                                return null;
                            } catch (IOException ex) {
                                return ex;
                            }
                        });
                        final Stopwatch stopwatch = Stopwatch.start();
                        ModelReader.init();
                        ModelReader modelReader = new ModelReader();
                        URL url1 = url;
                        LoadedModel model = ModelReader.read(url);
                        AssetCache.LOGGER.info("loaded {} in {} ms", url, stopwatch.elapsed(TimeUnit.MILLISECONDS));
                        // A failed probe read discards the parsed model and throws, so the model
                        // is only stored when both the parse and the probe succeed.
                        if (eagerReadFuture.get() != null) {
                            throw (IOException) eagerReadFuture.get();
                        } else {
                            this.model = model;
                        }
                    }
                } finally {
                    this.loadLock.unlock();
                }
            }

        } catch (Exception e) {
            // Catches parse, probe and ExecutionException failures alike; the report runs on the
            // FX thread because it may touch the UI.
            AssetCache.LOGGER.error("failed to load {}", this.url);
            FxUtils.runOnFxThread(() -> ErrorReporter.report(new RuntimeException("Failed to load: " + this.url, e)));
        }

        // Empty when the load failed or the lock was not obtained.
        return Optional.ofNullable(this.model);
    }

    /**
     * Blocks the calling thread while a load runs; on failure it returns a new empty Group rather
     * than null.
     */
    public Group getModel() {
        return (Group) loadModel().map(ModelGroups::toGroup).orElseGet(Group::new);

    }
}
