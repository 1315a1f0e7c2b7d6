package us.galbevio.gui.lib;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Requests and downloads firmware from the firmware domain
 */
public class FirmwareClient {

    /**
     * Default request headers.
     */
    public static Headers defaultHeaders = Headers.of();

    /**
     * Downloads firmware binary
     *
     * @param version semantic version
     * @param type    of firmware
     * @param headers request headers
     * @return parsed response
     */
    public static LabelRecord download(String version, FirmwareType type, Headers headers) throws IOException {
        HttpUrl url = buildUrl("latest", typeName(type), version);
        return HttpClientUtils.getMessage(url, LabelRecord.parser(), headers);
    }

    public static HttpUrl buildUrl(String... path) {
        return HttpClientUtils.buildUrl(Endpoints.firmwareDomain, path);
    }

    public static FirmwareClient getInstance() {
        return INSTANCE;
    }

    /**
     * Maps each type to its lowercase URL segment. A null type throws NullPointerException at the
     * switch.
     */
    public static String typeName(FirmwareType type) {
        switch (type) {
            case Application:
                return "application";
            case Bootloader:
                return "bootloader";
            case BootloaderLoader:
                return "bootloader_loader";
        }
        // Only reached if a constant is added to FirmwareType without a matching case here.
        throw new IllegalArgumentException("Unknown FirmwareType: " + type.toString());
    }

    private FirmwareClient() {}

    private static final FirmwareClient INSTANCE = new FirmwareClient();

}
