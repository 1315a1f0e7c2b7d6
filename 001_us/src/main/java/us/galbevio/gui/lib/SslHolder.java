package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * Provides the shared SSL context and its trust manager
 */
final class SslHolder {

    static SSLContext getSslContext() {
        // Both getters read from the same TrustContext.
        return contextHolder.get().context;
    }

    static X509TrustManager getTrustManager() {
        return contextHolder.get().trustManager;
    }

    private final static Lazy<TrustContext> contextHolder;

    static {
        // Built but not used. Only the trust store context is kept.
        Suppliers.memoize(new SslContextFactory()); // result is not used
        contextHolder = Suppliers.memoize(new TrustStoreFactory());
    }

}
