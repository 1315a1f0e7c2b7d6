package us.galbevio.gui.lib;

import com.github.scribejava.core.httpclient.HttpClient;
import com.github.scribejava.core.model.OAuthAsyncRequestCallback;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Response;
import com.github.scribejava.core.model.Verb;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

/**
 * Scribe HTTP client backed by OkHttp.
 */
public final class OkHttpClientAdapter implements HttpClient {

    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    private final OkHttpClient client;

    public OkHttpClientAdapter(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClientAdapter() {
        this(l.a());
    }

    private OkHttpClientAdapter(l config) {
        OkHttpClient.Builder builder = config.a;
        client = new OkHttpClient();
    }

    @Override
    public void close() throws IOException {
        // Shutdown order: stop the dispatcher threads, drop pooled connections, then close the
        // cache if one is configured.
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        Cache cache;
        if ((cache = client.cache()) != null) {
            cache.close();
        }
    }

    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, byte[] bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, h.BYTE_ARRAY, bodyContents, callback, converter);
    }

    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, String bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, h.STRING, bodyContents, callback, converter);
    }

    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, File bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, h.FILE, bodyContents, callback, converter);
    }

    private f enqueueAsync(final String userAgent,
                                                            final Map<String, String> headers,
                                                            final Verb httpVerb,
                                                            final String completeUrl,
                                                            final h requestBodyType,
                                                            final Object bodyContents,
                                                            final OAuthAsyncRequestCallback callback,
                                                            final OAuthRequest.ResponseConverter converter) {
        final Call call = buildCall(userAgent, headers, httpVerb, completeUrl, requestBodyType, bodyContents);
        // The future is created before enqueueing so the callback already holds it when the call
        // completes.
        final f<?> future = new f<Object>(call);
        call.enqueue(new e<>(callback, converter, future));
        return future;
    }

    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, byte[] bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, h.BYTE_ARRAY, bodyContents);
    }

    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, String bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, h.STRING, bodyContents);
    }

    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, File bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, h.FILE, bodyContents);
    }

    private Response executeSync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, h requestBodyType, Object bodyContents) throws IOException {
        // Blocks the calling thread until the response headers arrive.
        return toResponse(buildCall(userAgent, headers, httpVerb, completeUrl, requestBodyType, bodyContents).execute());
    }

    private Call buildCall(String userAgent, Map<String, String> headers, Verb verb, String url, h bodyType, Object bodyContents) {
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        String method = verb.name();
        RequestBody requestBody = null;
        // A body goes through only if it is non-null and the verb allows one. Otherwise, as with
        // GET, the contents are silently ignored.
        if (bodyContents != null && HttpMethod.permitsRequestBody(method)) {
            MediaType mediaType = null;
            // An explicit Content-Type header decides the body media type. Without it the body is
            // labelled form-urlencoded.
            if (headers.containsKey("Content-Type")) {
                final String contentTypeHeader = headers.get("Content-Type");
                mediaType = MediaType.parse(contentTypeHeader);
            } else {
                mediaType = FORM_MEDIA_TYPE;
            }
            requestBody = bodyType.a(mediaType, bodyContents);
        }
        requestBuilder.method(method, requestBody);

        // Every caller header is copied, including Content-Type, so the header and the body media
        // type both come from the same value.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        if (userAgent != null) {
            // header() replaces any User-Agent set from the map, so the userAgent argument takes
            // precedence.
            requestBuilder.header("User-Agent", userAgent);
        }
        return client.newCall(requestBuilder.build());
    }


    static Response toResponse(okhttp3.Response okHttpResponse) {
        final Headers okHttpHeaders = okHttpResponse.headers();
        final Map<String,String> headers = new HashMap<String, String>();

        for (String key : okHttpHeaders.names()) {
            // Headers.get returns only the last value for a name, so repeated headers collapse to
            // one entry.
            headers.put(key, okHttpHeaders.get(key));
        }
        ResponseBody body = okHttpResponse.body();
        return new Response(
                okHttpResponse.code(),
                okHttpResponse.message(),
                headers,
                body == null ? null : body.byteStream()
        );
    }

}
