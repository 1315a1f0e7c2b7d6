/*
 * Holds an SSLContext together with the X509TrustManager built from the same key store, so the two
 * are handed to OkHttp together.
 */
package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

final class TrustConfig {
    TrustConfig(SSLContext sslContext, X509TrustManager trustManager) {
        this.sslContext = sslContext;
        this.trustManager = trustManager;
    }

    final SSLContext sslContext;
    final X509TrustManager trustManager;
}
