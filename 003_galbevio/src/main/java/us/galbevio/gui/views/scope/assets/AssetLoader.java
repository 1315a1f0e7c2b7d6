/*
 * Loads one 3D model from a URL and keeps the first successful result in a volatile field, so
 * later calls return it without loading again. load takes a lock so only one thread parses at a
 * time. It prefers a locally cached copy of the URL and a prebuilt binary mesh for it. Otherwise
 * it parses the file while a separate connection checks the URL for I/O errors, and writes the
 * binary form beside a local cached file for next time. getModel, getModelAsync and preloadAsync
 * all go through load, which reports failures in an error alert instead of throwing.
 */
package us.galbevio.gui.views.scope.assets;

import java.io.IOException;
import java.io.InputStream;
import java.net.ResponseCache;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.Group;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.AssetDownloadCache;
import us.galbevio.gui.lib.AssetModel;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.Locks;
import us.galbevio.gui.lib.MeshBinaryFile;
import us.galbevio.gui.lib.MeshUtils;
import us.galbevio.gui.lib.Stopwatch;

public class AssetLoader {

    AssetLoader(URL url) {
        this.url = url;
    }

    public void preloadAsync() {
        // runAsync uses the common fork-join pool and the future is discarded, as load handles its
        // own errors. This null check is unlocked, so two preloads may both start, but the second
        // finds the model on its locked recheck.
        if (model == null) CompletableFuture.runAsync(this::load);
    }

    /**
     * ResponseCache.getDefault is process-wide, so a redirect only happens while an
     * AssetDownloadCache is installed as the default.
     */
    private Optional<URL> getCachedWebUrl(URL url) {
        ResponseCache cache = ResponseCache.getDefault();
        // Only the download cache can map a URL to a local copy; any other cache yields no
        // redirect.
        if (cache instanceof AssetDownloadCache) {
            return ((AssetDownloadCache) cache).findCachedUrl(url);
        }
        return Optional.empty();
    }

    public Optional<AssetModel> load() {
        try {

            // Load if it hasn't happened yet
            if (model == null && Locks.tryLock(lock, TimeUnit.SECONDS)) {
                try {

                    // Since it is locked, only have one thread loading at a time
                    if (model != null) return Optional.of(model);
                    LOGGER.info("loading {}", url);
                    URL loadUrl = url;

                    // Use a locally cached copy of the remote resource if there is one
                    Optional<URL> cached = getCachedWebUrl(loadUrl);
                    if (cached.isPresent()) {
                        LOGGER.info("cache hit for {} at: {}", loadUrl, cached.get());
                        // loadUrl may now point at the local copy, while url stays the original
                        // address used for logs, errors and the save lookup below.
                        loadUrl = cached.get();
                    }

                    // Load from binary if there is already a cache result
                    Optional<Supplier<AssetModel>> binaryResult = MeshBinaryFile.find(loadUrl);
                    if (binaryResult.isPresent()) {
                        try {
                            Stopwatch timer = Stopwatch.createAndStart();
                            // A binary hit skips both the I/O probe and parsing; if the supplier
                            // throws, the error is logged at debug level and the full parse below
                            // runs instead.
                            model = binaryResult.get().get();
                            LOGGER.info("loaded binary {} in {} ms", loadUrl, timer.elapsed(TimeUnit.MILLISECONDS));
                            return Optional.ofNullable(model);
                        } catch (Exception ex) {
                            LOGGER.debug("failed to load cached obj from {} due to {}", loadUrl, ex.getMessage());
                        }
                    }

                    // Check for load exceptions early
                    CompletableFuture<IOException> ioCheck = CompletableFuture.supplyAsync(getIoException(loadUrl));

                    // Load to java objects
                    Stopwatch timer = Stopwatch.createAndStart();
                    // The probe started above runs alongside this parse; its result is checked
                    // only after parsing and any save finish.
                    us.galbevio.gui.lib.AssetLoader.initialize();
                    final us.galbevio.gui.lib.AssetLoader reader = new us.galbevio.gui.lib.AssetLoader();
                    // This local shadows the field of the same name, so the field stays unchanged
                    // until the assignment after the probe check.
                    AssetModel model = reader.load(loadUrl);
                    LOGGER.info("loaded {} in {} ms", loadUrl, timer.elapsed(TimeUnit.MILLISECONDS));


                    // Save the converted model next to the locally cached file
                    Optional<URL> saved = getCachedWebUrl(url)
                            .filter(u -> "file".equals(u.getProtocol()));
                    // The cached URL is looked up again from the original url and kept only for
                    // the file protocol, so models from the classpath or straight from the network
                    // are not written anywhere.
                    if (saved.isPresent()) {
                        URL localUrl = saved.get();
                        try {
                            timer = Stopwatch.createAndStart();
                            Path cacheFile = MeshBinaryFile.pathFor(Paths.get(localUrl.toURI()));
                            // CREATE with TRUNCATE_EXISTING replaces any older binary; a failure
                            // here is only logged and the parsed model is still used.
                            Files.write(
                                    cacheFile,
                                    MeshBinaryFile.write(model),
                                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING
                            );
                            LOGGER.info("saved preloaded model to {} in {} ms", cacheFile, timer.elapsed(TimeUnit.MILLISECONDS));
                        } catch (Exception ex) {
                            LOGGER.error("failed to save preloaded model for " + localUrl, ex);
                        }
                    }

                    // Throw exception if necessary
                    if (ioCheck.get() != null) {
                        throw ioCheck.get();
                    }

                    // Only update with successful result
                    this.model = model;

                } finally {
                    // Released in finally, so a thrown error or an early return does not leave the
                    // lock held.
                    lock.unlock();
                }
            }

        } catch (Exception ex) {
            // Catches parse errors, the rethrown probe error and errors from waiting on the probe.
            LOGGER.error("failed to load {}", url);
            // Errors are logged and shown in an error dialog, and load then returns the current
            // model, which is empty on first failure.
            FxUtils.runOnFxThread(
                    () -> Alerts.showError(new RuntimeException("Failed to load: " + url, ex))
            );
        }
        return Optional.ofNullable(model);
    }

    /**
     * The supplier opens and closes the input stream without reading it, giving null on success
     * and the IOException otherwise; disabling caches makes it contact the URL itself instead of a
     * response cache.
     */
    private Supplier<IOException> getIoException(URL url) {
        return () -> {
            try {
                URLConnection connection = url.openConnection();
                connection.setUseCaches(false);
                InputStream in = connection.getInputStream();
                if (in != null) {
                    in.close();
                }
                return null;
            } catch (IOException ex) {
                return ex;
            }
        };
    }

    /**
     * Runs load on the caller's thread; with no model available it returns a new empty Group.
     */
    public Group getModel() {
        return load().map(MeshUtils::toGroup).orElseGet(Group::new);
    }

    /**
     * load runs on the common pool and the callback is posted with Platform.runLater, so it runs
     * on the JavaFX thread, and only when a model exists.
     */
    public void getModelAsync(Consumer<Group> callback) {
        CompletableFuture.supplyAsync(this::load)
                .thenAcceptAsync(
                        result -> result.map(MeshUtils::toGroup).ifPresent(callback),
                        Platform::runLater // call back on JavaFX thread
                );
    }

    private final URL url;
    /**
     * volatile so the unlocked null checks in preloadAsync and load see a model stored by another
     * thread.
     */
    private volatile AssetModel model = null;
    private final Lock lock = new ReentrantLock();

    private static final Logger LOGGER = LoggerFactory.getLogger("AssetLoader");
    private static final float METERS = 1000;

}
