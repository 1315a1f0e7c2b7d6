package us.galbevio.gui.lib;

import javax.net.ssl.SSLContext;

/**
 * Creates an SSL context that uses the platform's default trust managers.
 */
final class SslContextFactory implements Lazy {

    @Override
    public final Object get() {
        // Null managers make the JVM use its default key and trust managers.
        return createInsecureContext();
    }

    private static SSLContext createInsecureContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context;
        } catch (Exception ex) {
            // The cause is dropped.
            throw new AssertionError(); // should never happen
        }
    }
}
