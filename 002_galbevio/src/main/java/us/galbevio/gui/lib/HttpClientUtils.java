/*
 * Runs HTTP requests through one shared OkHttp client and turns response bodies into text or
 * parsed messages. Each call builds a Request with the caller's headers, executes it synchronously
 * and closes the Response in try-with-resources. A status that is not successful becomes a
 * FileNotFoundException. JSON bodies are read by a lenient JsonReader into a message made by the
 * given factory. getVersionMap reads a wrapped list of version entries and folds it into a sorted
 * map.
 */
package us.galbevio.gui.lib;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp helpers for common tasks
 */
public final class HttpClientUtils {

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType JSON = MediaType.parse("application/json");

    /**
     * Provides the single shared OkHttp Client.
     */
    static OkHttpClient getClient() {
        // Every request in this class goes through this method, so all of them use whatever client
        // the wrapped CookieClientFactory yields.
        return client.get();
    }

    public static <T extends AbstractMessage<T>> T postMessage(HttpUrl url, RequestBody body, MessageFactory<T> factory, Headers headers) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(body)
                .build();
        try (Response response = getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Unlike the GET helpers, which report only the status message, this message
                // includes the whole Response's string form.
                throw new FileNotFoundException("Unexpected response: " + response);
            }
            // A null factory means only the success check is wanted; the body is left unread and
            // null is returned.
            if (factory == null) {
                return null;
            }
            JsonReader reader = JsonReader.newInstance(response.body().byteStream());
            reader.lenient = true;
            return reader.parse(factory);
        }
    }

    public static String getString(HttpUrl url, Headers headers) throws IOException {
        try (Response result = newGetCall(url, headers).execute()) {
            if (!result.isSuccessful()) {
                throw new FileNotFoundException(result.message());
            }
            // string() reads the whole body into memory before the response is closed.
            return result.body().string();
        }
    }

    /**
     * Fetches the given url and parses the response body into a message.
     *
     * @param url     resource location
     * @param factory creates the message
     * @param headers request headers
     * @return parsed message
     * @throws IOException if the request fails or is not successful
     */
    public static <T extends AbstractMessage<T>> T getMessage(HttpUrl url, MessageFactory<T> factory, Headers headers) throws IOException {
        // Unlike postMessage, a null factory is rejected before any request is sent.
        Strings.checkNotNull(factory);
        try (Response result = newGetCall(url, headers).execute()) {
            if (!result.isSuccessful()) {
                throw new FileNotFoundException(result.message());
            }
            JsonReader reader = JsonReader.newInstance(result.body().byteStream());
            reader.lenient = true;
            return reader.parse(factory);
        }
    }

    private static Call newGetCall(HttpUrl url, Headers headers) {
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build();
        return getClient().newCall(request);
    }

    private static <T extends AbstractMessage<T>> RepeatedField<T> getWrapped(HttpUrl url, MessageFactory<T> factory, Headers headers) throws IOException {
        Strings.checkNotNull(factory);
        try (Response result = newGetCall(url, headers).execute()) {
            if (!result.isSuccessful()) {
                throw new FileNotFoundException(result.message());
            }
            JsonReader reader = JsonReader.newInstance(result.body().byteStream());
            reader.lenient = true;
            // The element factory is wrapped so the body is parsed as a RepeatedField of messages
            // rather than as a single message.
            return reader.parse(RepeatedField.newFactory(factory));
        }
    }

    /**
     * Keys are ordered by comparator. Entries whose version strings compare equal collapse into
     * one key holding the last value. Always sends FirmwareApi.defaultHeaders.
     */
    public static Map<String, Integer> getVersionMap(HttpUrl url, Comparator<String> comparator) throws IOException {
        // These headers are sent regardless of the caller; this method takes no headers parameter.
        RepeatedField<VersionEntry> entries = getWrapped(url, VersionEntry.parser(), FirmwareApi.defaultHeaders);
        Map<String, Integer> map = new TreeMap<>(comparator);
        Iterator<VersionEntry> iterator = ((RepeatedBase) entries).elements();
        while (iterator.hasNext()) {
            VersionEntry entry = iterator.next();
            // A later entry overwrites an earlier one whose version compares equal under the
            // comparator. For example, with a case-insensitive comparator, 1.0a mapped to 3 and
            // then 1.0A mapped to 5 leave the single key 1.0a mapped to 5, because TreeMap keeps
            // the first key it stored.
            map.put(entry.version.toString(), entry.value);
        }
        return map;
    }

    static HttpUrl buildUrl(String domain, String... path) {
        // HttpUrl.parse returns null for a malformed domain, so a bad configured domain shows up
        // here as a NullPointerException.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(domain).newBuilder();
        for (String p : path) {
            // addPathSegment percent-encodes each segment, so a slash inside a segment does not
            // split it. For example, the segments latest, application and 1.2.3 are appended in
            // that order.
            urlBuilder.addPathSegment(p);
        }
        return urlBuilder.build();
    }

    /**
     * Lazily created shared client
     */
    private static final Lazy<OkHttpClient> client = SyncWrappers.wrap(new CookieClientFactory());

}
