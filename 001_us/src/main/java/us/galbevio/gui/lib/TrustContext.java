package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * Holds an SSL context together with its X509 trust manager.
 */
final class TrustContext {

    /**
     * Pairs a context with the trust manager it was built from.
     */
    TrustContext(SSLContext context, X509TrustManager trustManager) {
        this.context = context;
        this.trustManager = trustManager;
    }

    final SSLContext context;
    final X509TrustManager trustManager;
}
