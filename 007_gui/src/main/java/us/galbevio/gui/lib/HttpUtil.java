/*
 * Shared OkHttp helpers: GET and POST calls that turn any non-2xx status into
 * FileNotFoundException and parse the body as lenient JSON into a message type, plus path-based
 * URL building. Requests use the client from clientSupplier, whose cookie jar carries cookies
 * between calls made with it.
 */
package us.galbevio.gui.lib;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.CookieManager;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpUtil {

    public static String getString(final HttpUrl url, final Headers headers) throws IOException {
        // try-with-resources closes the response, which releases the connection even when the
        // status check throws.
        try (Response response = buildGetCall(url, headers).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException(response.message());
            return response.body().string();
        }
    }

    public static <T extends AbstractMessage<T>> T getAndParse(final HttpUrl url, final MessageFactory<T> parser, final Headers headers) throws IOException {
        Strings.checkNotNull(parser);
        try (Response response = buildGetCall(url, headers).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException(response.message());
            final JsonReader reader = JsonReader.from(response.body().byteStream());
            reader.lenient = true;
            return reader.parse(parser);
        }
    }

    static HttpUrl buildUrl(final String baseUrl, final String... segments) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(baseUrl).newBuilder();
        for (final String segment : segments)
            urlBuilder.addPathSegment(segment);
        return urlBuilder.build();
    }

    public static <T extends AbstractMessage<T>> T postAndParse(final HttpUrl url,
                                                        final RequestBody requestBody,
                                                        final MessageFactory<T> parser,
                                                        final Headers headers) throws IOException {
        final Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build();
        try (Response response = getClient().newCall(request).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException("Unexpected response: " + response);
            // A null parser means the caller needs only the success check: the body is left unread
            // and null is returned.
            if (parser == null)
                return null;
            final JsonReader reader = JsonReader.from(response.body().byteStream());
            reader.lenient = true;
            return reader.parse(parser);
        }

    }

    static OkHttpClient getClient() {
        return clientSupplier.get();
    }

    /**
     * Both GET helpers use this method, so they share the same client and header handling.
     */
    private static Call buildGetCall(final HttpUrl url, final Headers headers) {
        final Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .get()
                .build();
        return getClient().newCall(request);
    }

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType JSON = MediaType.parse("application/json");
    /**
     * Short timeouts (2 s to connect, 3 s per read or write) make an unreachable server fail
     * quickly with an IOException.
     */
    private static final Supplier<OkHttpClient> clientSupplier = new LazySupplier<>(() -> new OkHttpClient.Builder()
            .cookieJar(new JavaNetCookieJar(new CookieManager()))
            .connectTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build());


}
