/*
 * Extends the firmware hash record with an id, a MAC address and the base64 file text, each mapped
 * from JSON by its serialized name.
 */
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

    /**
     * Uses the basic base64 decoder; an invalid character throws IllegalArgumentException.
     */
    public final byte[] decodeFile() {
        return Base64.getDecoder().decode(file);
    }

    @Override
    public String toString() {
        // Reports only the length of the encoded file text, never its content.
        return "FirmwareFile{id=" + id + ", macAddress=" + macAddress + ", hash=" + hash + ", label=" + label
                + ", uploadDate=" + uploadDate + ", length=" + file.length() + "}";
    }

}
