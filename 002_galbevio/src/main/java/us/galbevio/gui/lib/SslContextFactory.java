package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

final class SslContextFactory implements Lazy<SSLContext> {

    @Override
    public final SSLContext get() {
        // Builds a new context on every call; nothing is cached in this class.
        return createSslContext();
    }

    private static SSLContext createSslContext() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new CustomTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, null);
            return sslContext;
        } catch (Exception exception) {
            throw new AssertionError();
        }
    }

}
