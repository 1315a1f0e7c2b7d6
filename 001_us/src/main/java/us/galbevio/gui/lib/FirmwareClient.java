/*
 * Singleton gate for the private firmware domain. buildUrl first requires
 * Settings.PRIVATE_FIRMWARE_DOMAIN to be non-null, throwing IllegalStateException otherwise, and
 * then joins segments through Environment.
 */
package us.galbevio.gui.lib;

import okhttp3.HttpUrl;

public final class FirmwareClient {

    private FirmwareClient(){ }

    public static FirmwareClient getInstance(){
        return instance;
    }
    private static final FirmwareClient instance = new FirmwareClient();

    public static boolean isSetup() {
        return Settings.PRIVATE_FIRMWARE_DOMAIN != null;
    }

    public final HttpUrl buildUrl(String... pathSegments) {
        FirmwareClient.checkSetup();
        return Environment.buildUrl(Settings.PRIVATE_FIRMWARE_DOMAIN, pathSegments);
    }

    public static void checkSetup() {
        if (!isSetup())
            throw new IllegalStateException("The Acme Firmware client has not been setup correctly on your computer.");
    }

}
