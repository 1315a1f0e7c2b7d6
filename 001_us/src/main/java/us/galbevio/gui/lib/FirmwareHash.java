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
        // Never returns null.
        return ae.b(label) ? "" : label;
    }

    public final String getUploadDate() {
        return ae.b(uploadDate) ? "" : uploadDate;
    }

    @Override
    public String toString() {
        return aa.a("FirmwareHash")
                .a("hash", hash)
                .a("label", label)
                .a("uploadDate", uploadDate)
                .toString();
    }

}
