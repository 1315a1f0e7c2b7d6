/*
 * Builds a new TLS SSLContext on each get(), using the JDK's default trust managers together with
 * default key managers and randomness.
 */
package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import java.security.KeyStore;

final class SslContextFactory implements Lazy<SSLContext> {

    @Override
    public final SSLContext get() {
        return createSslContext();
    }

    private static SSLContext createSslContext() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the JDK's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            return sslContext;
        } catch (Exception exception) {
            // Any failure, such as an unavailable algorithm, reaches the caller as an
            // AssertionError.
            throw new AssertionError();
        }
    }

}
