package us.galbevio.gui.lib;

import okhttp3.HttpUrl;

/**
 * Singleton access to the base URL; every URL built through it checks setup first.
 */
public final class FirmwareClient {

    /**
     * Provides access to the singleton instance of this API.
     */
    public static FirmwareClient getInstance() {
        return INSTANCE;
    }

    /**
     * @return whether the client has been setup correctly on the device.
     */
    public static boolean isSetUp() {
        // Setup means a base URL was resolved when the class loaded.
        return baseUrl != null;
    }

    public final HttpUrl buildUrl(String... segments) {
        // Fails with a readable message before building a URL from a null base.
        ensureSetUp();
        return HttpUtil.buildUrl(baseUrl, segments);
    }

    private FirmwareClient() {}

    public static void ensureSetUp() {
        if (!isSetUp())
            throw new IllegalStateException("The Acme Firmware client has not been setup correctly on your computer.");
    }

    private final static String baseUrl = Preconditions.getBaseUrl();
    private static final FirmwareClient INSTANCE = new FirmwareClient();

}
