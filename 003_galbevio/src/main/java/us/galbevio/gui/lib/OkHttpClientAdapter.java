/*
 * Implements the scribe HttpClient on OkHttp. Every sync and async overload tags its body with a
 * BodyType and funnels into buildCall, which builds one OkHttp call. Synchronous calls run on the
 * caller's thread and go through toResponse. Asynchronous ones are enqueued with a
 * CompletionHandler that fills an OkHttpFuture and then notifies the scribe callback. The single
 * client field serves all calls and is torn down by close.
 */
package us.galbevio.gui.lib;

import com.github.scribejava.core.httpclient.HttpClient;
import com.github.scribejava.core.httpclient.multipart.BodyPartPayload;
import com.github.scribejava.core.httpclient.multipart.ByteArrayBodyPartPayload;
import com.github.scribejava.core.httpclient.multipart.MultipartPayload;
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
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

/**
 * Scribe HTTP client backed by OkHttp.
 */
public final class OkHttpClientAdapter implements HttpClient {

    /**
     * Body media type used when the headers carry no Content-Type and the body is not multipart.
     */
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * close acts on this client itself, so a client handed to the public constructor is shut down
     * for everyone holding it.
     */
    private final OkHttpClient client;

    public OkHttpClientAdapter(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClientAdapter() {
        this(new OkHttpClient.Builder());
    }

    private OkHttpClientAdapter(OkHttpClient.Builder config) {
        client = new OkHttpClient();
    }

    /**
     * Stops the dispatcher's executor from taking new async work, evicts idle pooled connections,
     * then closes the response cache if the client has one.
     */
    @Override
    public void close() throws IOException {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        Cache cache;
        if ((cache = client.cache()) != null) {
            cache.close();
        }
    }

    /**
     * The async overloads differ only in the BodyType tag. That tag must match the runtime type of
     * bodyContents, because createBody casts by it.
     */
    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, byte[] bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, BodyType.BYTE_ARRAY, bodyContents, callback, converter);
    }

    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, String bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, BodyType.STRING, bodyContents, callback, converter);
    }

    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, File bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, BodyType.FILE, bodyContents, callback, converter);
    }

    @Override
    public <T> Future<T> executeAsync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, MultipartPayload bodyContents, OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter) {
        return enqueueAsync(userAgent, headers, httpVerb, completeUrl, BodyType.MULTIPART, bodyContents, callback, converter);
    }

    /**
     * Like the async overloads, the sync ones differ only in their BodyType tag.
     */
    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, MultipartPayload bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, BodyType.MULTIPART, bodyContents);
    }

    /**
     * Builds the call and its future before enqueueing, because the completion handler may run on
     * a dispatcher thread as soon as enqueue is called and needs the future to finish. The future
     * is returned at once; results arrive through it and through the callback.
     */
    private OkHttpFuture enqueueAsync(final String userAgent,
                                                            final Map<String, String> headers,
                                                            final Verb httpVerb,
                                                            final String completeUrl,
                                                            final BodyType requestBodyType,
                                                            final Object bodyContents,
                                                            final OAuthAsyncRequestCallback callback,
                                                            final OAuthRequest.ResponseConverter converter) {
        final Call call = buildCall(userAgent, headers, httpVerb, completeUrl, requestBodyType, bodyContents);
        final OkHttpFuture<?> future = new OkHttpFuture<Object>(call);
        call.enqueue(new CompletionHandler<>(callback, converter, future));
        return future;
    }

    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, byte[] bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, BodyType.BYTE_ARRAY, bodyContents);
    }

    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, String bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, BodyType.STRING, bodyContents);
    }

    @Override
    public Response execute(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, File bodyContents) throws InterruptedException, ExecutionException, IOException {
        return executeSync(userAgent, headers, httpVerb, completeUrl, BodyType.FILE, bodyContents);
    }

    /**
     * Blocks on the calling thread; an IOException from the call propagates to the caller
     * unchanged.
     */
    private Response executeSync(String userAgent, Map<String, String> headers, Verb httpVerb, String completeUrl, BodyType requestBodyType, Object bodyContents) throws IOException {
        return toResponse(buildCall(userAgent, headers, httpVerb, completeUrl, requestBodyType, bodyContents).execute());
    }

    private Call buildCall(String userAgent, Map<String, String> headers, Verb verb, String url, BodyType bodyType, Object bodyContents) {
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        String method = verb.name();
        RequestBody requestBody = null;
        // A body is attached only when contents exist and OkHttp allows one for the method, so a
        // GET with contents is sent without them.
        if (bodyContents != null && HttpMethod.permitsRequestBody(method)) {
            MediaType mediaType = null;
            // An explicit Content-Type header decides the body media type. Without it a multipart
            // body takes the payload's own type and any other body is labelled form-urlencoded.
            if (headers.containsKey("Content-Type")) {
                mediaType = MediaType.parse(headers.get("Content-Type"));
            } else if (bodyType == BodyType.MULTIPART) {
                mediaType = MediaType.parse(((MultipartPayload) bodyContents).getHeaders().get("Content-Type"));
            } else {
                mediaType = FORM_MEDIA_TYPE;
            }
            requestBody = bodyType.createBody(mediaType, bodyContents);
        }
        // For methods that require a body, such as POST or PUT, OkHttp rejects a null body here
        // with an IllegalArgumentException, so those methods need non-null contents.
        requestBuilder.method(method, requestBody);

        // Every request header is copied, Content-Type included, so an explicit type is both sent
        // as a header and used for the body.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        // Runs after the loop because header() replaces existing values: a User-Agent in the map
        // is overwritten by a non-null userAgent argument.
        if (userAgent != null) {
            requestBuilder.header("User-Agent", userAgent);
        }
        return client.newCall(requestBuilder.build());
    }


    /**
     * Converts an OkHttp response to a scribe Response. Headers.get returns the last value of a
     * name, so a header repeated in the response keeps only its last value. The body stream is
     * handed over unread and unclosed; whoever holds the Response reads and closes it.
     */
    static Response toResponse(okhttp3.Response okHttpResponse) {
        final Headers okHttpHeaders = okHttpResponse.headers();
        final Map<String,String> headers = new HashMap<String, String>();

        for (String key : okHttpHeaders.names()) {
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

    /**
     * The three body forms of the scribe HttpClient methods.
     */
    enum BodyType {
        BYTE_ARRAY, STRING, FILE, MULTIPART;

        /**
         * Casts bodyContents by this constant; MULTIPART falls to the default branch and is built
         * by multipart.
         */
        RequestBody createBody(MediaType mediaType, Object bodyContents) {
            switch (this) {
                case BYTE_ARRAY:
                    return RequestBody.create((byte[]) bodyContents, mediaType);
                case STRING:
                    return RequestBody.create((String) bodyContents, mediaType);
                case FILE:
                    return RequestBody.create((File) bodyContents, mediaType);
                default:
                    return multipart((MultipartPayload) bodyContents, mediaType);
            }
        }
    }

    /**
     * Builds the OkHttp multipart body of a scribe payload, parts nested as given.
     */
    static RequestBody multipart(MultipartPayload payload, MediaType mediaType) {
        // The payload's boundary is reused, and setType needs a multipart media type, so a
        // Content-Type naming another type fails here.
        MultipartBody.Builder builder = new MultipartBody.Builder(payload.getBoundary()).setType(mediaType);
        for (BodyPartPayload part : payload.getBodyParts()) {
            // Headers are copied so that removing Content-Type leaves the payload untouched.
            // OkHttp's addPart rejects a Content-Type header, so the type travels as the part
            // body's media type instead.
            Map<String, String> partHeaders = new HashMap<>(part.getHeaders());
            String contentType = partHeaders.remove("Content-Type");
            MediaType partType = contentType == null ? null : MediaType.parse(contentType);
            // Nested multipart payloads recurse with the part's own type; any other part is cast
            // to a byte array payload.
            RequestBody body = part instanceof MultipartPayload
                    ? multipart((MultipartPayload) part, partType)
                    : RequestBody.create(((ByteArrayBodyPartPayload) part).getPayload(), partType);
            builder.addPart(Headers.of(partHeaders), body);
        }
        return builder.build();
    }

    /**
     * Future of one enqueued call; cancelling it cancels the call.
     */
    static final class OkHttpFuture<T> implements Future<T> {
        /**
         * Opened once, by finish. Result and exception are written before countDown and read after
         * await, and the latch makes those writes visible to the waiting thread.
         */
        private final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        private final Call call;
        private T result;
        private Exception exception;

        OkHttpFuture(Call call) {
            this.call = call;
        }

        void finish(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
            latch.countDown();
        }

        /**
         * mayInterruptIfRunning is ignored. The call is cancelled, and the return value is
         * OkHttp's cancelled flag, which reads true after cancel even if the call had already
         * finished.
         */
        @Override public boolean cancel(boolean mayInterruptIfRunning) {
            call.cancel();
            return call.isCanceled();
        }

        @Override public boolean isCancelled() {
            return call.isCanceled();
        }

        /**
         * True only once finish has run, which for a cancelled call happens when OkHttp reports
         * the failure to the handler.
         */
        @Override public boolean isDone() {
            return latch.getCount() == 0;
        }

        /**
         * Blocks until finish. A stored failure is rethrown wrapped in ExecutionException;
         * otherwise the result, possibly null, is returned.
         */
        @Override public T get() throws InterruptedException, ExecutionException {
            latch.await();
            if (exception != null)
                throw new ExecutionException(exception);
            return result;
        }

        @Override public T get(long timeout, java.util.concurrent.TimeUnit unit) throws InterruptedException, ExecutionException, java.util.concurrent.TimeoutException {
            // Once the latch opens within the timeout, get returns without waiting again.
            if (!latch.await(timeout, unit))
                throw new java.util.concurrent.TimeoutException();
            return get();
        }
    }

    /**
     * Hands the finished call to the scribe callback, through the converter when one is given.
     */
    static final class CompletionHandler<T> implements okhttp3.Callback {
        private final OAuthAsyncRequestCallback<T> callback;
        private final OAuthRequest.ResponseConverter<T> converter;
        private final OkHttpFuture<T> future;

        CompletionHandler(OAuthAsyncRequestCallback<T> callback, OAuthRequest.ResponseConverter<T> converter, OkHttpFuture<T> future) {
            this.callback = callback;
            this.converter = converter;
            this.future = future;
        }

        /**
         * Without a converter, the scribe Response itself is the result, cast to T. The future is
         * finished before the callback runs, so a thread waiting in get is released first. A
         * failure in conversion goes to onFailure, with a runtime exception wrapped in an
         * IOException.
         */
        @Override public void onResponse(Call call, okhttp3.Response okHttpResponse) {
            try {
                Response response = toResponse(okHttpResponse);
                @SuppressWarnings("unchecked")
                T t = converter == null ? (T) response : converter.convert(response);
                future.finish(t, null);
                if (callback != null)
                    callback.onCompleted(t);
            } catch (IOException | RuntimeException e) {
                onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }

        /**
         * Records the error in the future, which makes get throw an ExecutionException, then tells
         * the callback if one was given.
         */
        @Override public void onFailure(Call call, IOException e) {
            future.finish(null, e);
            if (callback != null)
                callback.onThrowable(e);
        }
    }

}
