package us.galbevio.gui.lib;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.MalformedURLException;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Keeps the bodies of downloaded web assets as files under cacheDirectory (host, then path) and
 * answers later requests for them from there.
 */
public final class AssetDownloadCache extends ResponseCache {

    public final Path cacheDirectory;

    public AssetDownloadCache(Path cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * The local copy of a downloaded resource, if there is one.
     */
    public Optional<URL> findCachedUrl(URL url) {
        final Path file = fileFor(url);
        if (!Files.isRegularFile(file)) return Optional.empty();
        try {
            return Optional.of(file.toUri().toURL());
        } catch (MalformedURLException e) {
            return Optional.empty();
        }
    }

    @Override
    public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) throws IOException {
        if (!"GET".equals(method) || !isWeb(uri)) return null;
        final Path file = fileFor(uri.toURL());
        if (!Files.isRegularFile(file)) return null;
        return new CacheResponse() {
            @Override
            public Map<String, List<String>> getHeaders() {
                final Map<String, List<String>> status = new HashMap<>();
                status.put(null, List.of("HTTP/1.1 200 OK"));
                return status;
            }

            @Override
            public InputStream getBody() throws IOException {
                return Files.newInputStream(file);
            }
        };
    }

    @Override
    public CacheRequest put(URI uri, URLConnection connection) throws IOException {
        if (!isWeb(uri)) return null;
        final Path file = fileFor(uri.toURL());
        Files.createDirectories(file.getParent());
        // Written beside the file and moved in once complete, so a broken download is never served.
        final Path part = file.resolveSibling(file.getFileName() + ".part");
        final OutputStream out = Files.newOutputStream(part);
        return new CacheRequest() {
            @Override
            public OutputStream getBody() {
                return new FilterOutputStream(out) {
                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        out.write(b, off, len);
                    }

                    @Override
                    public void close() throws IOException {
                        super.close();
                        Files.move(part, file, StandardCopyOption.REPLACE_EXISTING);
                    }
                };
            }

            @Override
            public void abort() {
                try {
                    out.close();
                    Files.deleteIfExists(part);
                } catch (IOException ignored) {
                }
            }
        };
    }

    private static boolean isWeb(URI uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    private Path fileFor(URL url) {
        return cacheDirectory.resolve(url.getHost()).resolve(url.getPath().replaceFirst("^/+", ""));
    }

}
