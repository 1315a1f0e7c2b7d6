package us.galbevio.gui.lib;

import okhttp3.HttpUrl;

/**
 * Builds URLs on the private firmware domain.
 */
public class PrivateFirmwareClient {

    private PrivateFirmwareClient() {
    }

    /**
     * @return true if a private firmware domain is set
     */
    public static boolean isConfigured() {
        return Endpoints.privateFirmwareDomain != null;
    }

    public static PrivateFirmwareClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a server URL using the supplied path segments relative to the private firmware domain.
     *
     * @param path for resource
     * @return URL to firmware location
     */
    public final HttpUrl buildUrl(String... path) {
        // Throws IllegalStateException before any URL is built if no private domain is set.
        ensureConfigured();
        return HttpClientUtils.buildUrl(Endpoints.privateFirmwareDomain, path);
    }

    /**
     * Public so callers can check the configuration up front and get the same exception that
     * buildUrl would throw.
     */
    public static void ensureConfigured() {
        if (!isConfigured()) {
            throw new IllegalStateException("The Acme Firmware client has not been setup correctly on your computer.");
        }
    }

    /**
     * Eager singleton; the class holds no state of its own.
     */
    private static final PrivateFirmwareClient INSTANCE = new PrivateFirmwareClient();

}
