package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * Bundles the SSLContext and X509TrustManager used for TLS connections
 */
final class TrustContexts {

    static SSLContext getSslContext() {
        return trustHolder.get().sslContext;
    }

    static X509TrustManager getTrustManager() {
        return trustHolder.get().trustManager;
    }

    static {
        // Wraps a separate context factory; the wrapper is not kept
        SyncWrappers.wrap(new SslContextFactory());
    }

    /**
     * Java runs static initializers in textual order, so the static block above runs before this
     * field is assigned.
     */
    private static final Lazy<TrustConfig> trustHolder = SyncWrappers.wrap(new TrustConfigFactory());

}
