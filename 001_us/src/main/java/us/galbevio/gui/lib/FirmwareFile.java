package us.galbevio.gui.lib;

import com.google.gson.annotations.SerializedName;

import java.util.Base64;

/**
 * JSON object holding a firmware file
 */
public class FirmwareFile extends FirmwareHash {

    @SerializedName("id")
    public int id;

    @SerializedName("mac_address")
    String macAddress;

    @SerializedName("file")
    String file;

    public final byte[] decodeFile() {
        // Throws if file is not valid Base64. A null file also fails.
        return Base64.getDecoder().decode(file);
    }

    @Override
    public String toString() {
        return aa.a("FirmwareFile")
                .a("id", id)
                .a("macAddress", macAddress)
                .a("hash", hash)
                .a("label", label)
                .a("uploadDate", uploadDate)
                .a("length", file.length())
                .toString();
    }

}
