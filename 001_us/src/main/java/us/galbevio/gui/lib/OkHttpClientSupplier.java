/*
 * Builds a new OkHttpClient on each call, with its own in-memory cookie store, TLS taken from
 * SslHolder and short timeouts. Environment memoizes it, so one client serves all of its requests.
 */
package us.galbevio.gui.lib;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

/**
 * Implements the raw Lazy type, so get returns Object.
 */
final class OkHttpClientSupplier implements Lazy{

    @Override
    public final Object get() {
        // Configure cookie manager
        CookieManager cookieManager = new CookieManager();

        return new OkHttpClient.Builder()
            // Configure Cookie manager
            .cookieJar(new JavaNetCookieJar(cookieManager))
            // Configure SSL
            .sslSocketFactory(SslHolder.getSslContext().getSocketFactory(),
                    SslHolder.getTrustManager())
            // I/O Timeouts
            .connectTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();
    }

}
