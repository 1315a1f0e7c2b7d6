/*
 * Shared HTTP helpers that send every request through one lazily built OkHttpClient and parse JSON
 * replies with one lenient Gson. Each GET helper builds a request with the caller's headers, runs
 * it synchronously and turns any status outside 2xx into FileNotFoundException. It then reads the
 * body as text, as a mapped object or as a name-to-id map. post follows the same path for a
 * request body, and buildUrl joins a base URL and path segments for the firmware API classes.
 */
package us.galbevio.gui.lib;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import proguard.optimize.gson._OptimizedTypeAdapterFactory;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Environment {

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    public static final MediaType JSON = MediaType.parse("application/json");

    static OkHttpClient getClient(){
        return CLIENT.get();
    }
    /**
     * Memoized, so the client and the cookie store it owns are built on first use and then reused
     * by every request.
     */
    private static final Lazy<OkHttpClient> CLIENT = Suppliers.memoize(new OkHttpClientSupplier());

    public static <T> T post(HttpUrl path, RequestBody requestBody, Class<T> responseType, Headers headers) throws IOException {
        Request request = new Request.Builder()
                .url(path)
                .headers(headers)
                .post(requestBody)
                .build();
        // try-with-resources closes the response and its body on every path, including the null
        // return and the thrown error.
        try (Response response = getClient().newCall(request).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException("Unexpected response: " + response);
            // A null responseType means the caller wants no body back, though the status has
            // already been checked.
            if (responseType == null)
                return null;
            return gson.fromJson(response.body().charStream(),responseType);
        }
    }

    public static String getString(String path, Headers headers) throws IOException {
        return getString(HttpUrl.get(path), headers);
    }

    public static String getString(HttpUrl path, Headers headers) throws IOException {
        try (Response response = newCall(path,headers).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException(response.message());
            // string() reads the whole body into memory before the response is closed.
            return response.body().string();
        }
    }

    public static <T> T get(HttpUrl path, Class<T> type, Headers headers) throws IOException {
        Check.checkNotNull(type);

        try (Response response = newCall(path,headers).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException(response.message());

            return gson.fromJson(response.body().charStream(),type);
        }
    }

    /**
     * Expects a JSON array of objects that each have an int id and a string name. Entries are
     * keyed by name in comparator order, and a null comparator means natural order. A repeated
     * name keeps the last id: [{"id":3,"name":"a"},{"id":5,"name":"a"}] gives {a=5}. This method
     * sends FirmwareApi.defaultHeaders instead of caller headers.
     */
    public static Map<String,Integer> fetchNameIdMap(HttpUrl path, Comparator<String> comparator) throws IOException {
        try (Response response = newCall(path,FirmwareApi.defaultHeaders).execute()) {
            if (!response.isSuccessful())
                throw new FileNotFoundException(response.message());

            Reader reader = response.body().charStream();
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();

            TreeMap<String,Integer> map = new TreeMap<>(comparator);
            for(JsonElement element : array){
                JsonObject object = element.getAsJsonObject();
                int id = object.get("id").getAsInt();
                map.put(object.get("name").getAsString(),id);
            }
            return map;
        }
    }

    private static Call newCall(HttpUrl path, Headers headers) {
        Request request = new Request.Builder()
                .url(path)
                .headers(headers)
                .get()
                .build();

        return getClient().newCall(request);
    }

    static HttpUrl buildUrl(String base, String... pathSegments) {
        // HttpUrl.parse returns null for a base it cannot parse, so newBuilder then throws
        // NullPointerException.
        HttpUrl.Builder url = HttpUrl.parse(base).newBuilder();
        // addPathSegment percent-encodes each segment, so "a/b" stays one segment, "a%2Fb",
        // instead of two.
        for (String pathSegment : pathSegments)
            url.addPathSegment(pathSegment);
        return url.build();
    }

    static Gson gson = setupGsonInternal();

    private static Gson setupGsonInternal(){
        // Lenient mode lets Gson accept some malformed JSON. Types are mapped through the
        // registered adapter factory.
        return new GsonBuilder().setLenient().registerTypeAdapterFactory(new _OptimizedTypeAdapterFactory()).create();
    }

}
