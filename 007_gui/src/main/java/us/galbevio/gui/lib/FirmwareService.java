/*
 * Fetches the latest firmware record for a device from the firmware domain: fetchLatest builds the
 * path latest/<type name>/<MAC address text> and parses the JSON reply into a LabelRecord, sending
 * the caller's headers. Every member is static, and the singleton instance holds no state.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public class FirmwareService {

    public static FirmwareService getInstance() {
        return INSTANCE;
    }

    public static LabelRecord fetchLatest(final MacAddress macAddress,
                                               final FirmwareType firmwareType,
                                               final Headers headers) throws IOException {
        final HttpUrl url = buildUrl("latest",
                getTypeName(firmwareType),
                macAddress.toString());
        return HttpUtil.getAndParse(url, LabelRecord.parser(), headers);
    }

    public static HttpUrl buildUrl(String... segments) {
        return HttpUtil.buildUrl(firmwareDomain, segments);
    }

    public static String getTypeName(FirmwareType firmwareType) {
        // Maps each type to its lowercase URL segment, for example BootloaderLoader to
        // bootloader_loader; a null type throws NullPointerException at the switch.
        switch (firmwareType) {
        case Application:
            return "application";
        case Bootloader:
            return "bootloader";
        case BootloaderLoader:
            return "bootloader_loader";
        default:
            throw new IllegalArgumentException("Unknown FirmwareType: " + firmwareType.toString());
        }
    }

    /**
     * An empty header set for callers that have nothing extra to send.
     */
    public static Headers defaultHeaders = Headers.of();

    private FirmwareService() {}

    /**
     * A system property can override the default firmware domain (as Endpoints reads it).
     */
    private static final String firmwareDomain = Endpoints.firmwareDomain;
    private static final FirmwareService INSTANCE = new FirmwareService();

}
