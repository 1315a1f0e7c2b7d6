/*
 * Gson model of a firmware entry's hash, label and upload date; the getters turn a null or empty
 * label or date into an empty string, so callers need no null check.
 */
package us.galbevio.gui.lib;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object describing a firmware hash
 */
public class FirmwareHash {

    @SerializedName("hash")
    public String hash;

    @SerializedName("label")
    String label;

    @SerializedName("upload_date")
    String uploadDate;

    public String getLabel() {
        return Strings.isNullOrEmpty(label) ? "" : label;
    }

    public final String getUploadDate() {
        return Strings.isNullOrEmpty(uploadDate) ? "" : uploadDate;
    }

    @Override
    public String toString() {
        return "FirmwareHash{hash=" + hash + ", label=" + label + ", uploadDate=" + uploadDate + "}";
    }

}
