/*
 * Builds a new OkHttp client on each get(). The client has its own in-memory CookieManager, so
 * cookies set by responses are sent back on later requests through that client, and it uses the
 * TLS socket factory and trust manager from TrustContexts.
 */
package us.galbevio.gui.lib;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

final class CookieClientFactory implements Lazy<OkHttpClient> {
    @Override
    public final OkHttpClient get() {
        CookieManager cookieManager = new CookieManager();
        // Connecting gives up after 2 seconds; reads and writes each give up after 3 seconds.
        return new OkHttpClient.Builder().
                cookieJar(new JavaNetCookieJar(cookieManager)).
                sslSocketFactory(
                        TrustContexts.getSslContext().getSocketFactory(),
                        TrustContexts.getTrustManager()).
                connectTimeout(2, TimeUnit.SECONDS).
                writeTimeout(3, TimeUnit.SECONDS).
                readTimeout(3, TimeUnit.SECONDS).
                build();
    }
}
