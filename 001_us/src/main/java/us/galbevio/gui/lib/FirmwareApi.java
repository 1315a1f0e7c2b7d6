package us.galbevio.gui.lib;

import java.io.IOException;

import com.google.gson.JsonParseException;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class FirmwareApi {

    /**
     * Public and mutable. Environment.fetchNameIdMap sends these headers, and they start out
     * empty.
     */
    public static Headers defaultHeaders = Headers.of();

    public static FirmwareApi getInstance(){
       return INSTANCE;
    }
    private static final FirmwareApi INSTANCE = new FirmwareApi();
    private FirmwareApi(){ }

    /**
     * Fetches information about the latest firmware revision on the server
     * @param file name of the firmware
     */
    public static FirmwareHash fetchLatest( String file, FirmwareType firmwareType, Headers headers) throws IOException, JsonParseException {
        // For example, Bootloader with file "main.bin" gives <domain>/latest/bootloader/main.bin.
        HttpUrl path = Environment.buildUrl(
                Settings.FIRMWARE_DOMAIN,
                "latest",
                firmwareTypeName(firmwareType),
                file);
        return Environment.get(path,FirmwareHash.class,headers);
    }

    public static HttpUrl buildUrl(String... pathSegments){
        return Environment.buildUrl(Settings.FIRMWARE_DOMAIN,pathSegments);
    }

    public static String firmwareTypeName( FirmwareType type){
        switch (type) {
            case Application: return "application";
            case Bootloader: return "bootloader";
            case BootloaderLoader: return "bootloader_loader";
            default:
                // Reached for any constant not listed above. A null type throws
                // NullPointerException at the switch before this line.
                throw new IllegalArgumentException("Unknown FirmwareType: " + type.toString());
        }
    }

}
