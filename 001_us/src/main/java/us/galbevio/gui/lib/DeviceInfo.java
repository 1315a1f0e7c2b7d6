/*
 * Holds device details that Gson fills from JSON. Each field is bound by @SerializedName to a
 * snake_case key such as mac_address or spring_stiffness. The getters return the stored values as
 * they are, except the AES key, which is kept as Base64 text and decoded to bytes on each call.
 */
package us.galbevio.gui.lib;

import com.google.gson.annotations.SerializedName;

import java.util.Base64;

public class DeviceInfo {

    @SerializedName("mac_address")
    String macAddress;
    public byte[] getAesKeyBytes() {
        // Decodes afresh on every call, so each caller gets a new array. A null aesKey throws
        // NullPointerException, and malformed Base64 throws IllegalArgumentException.
        return Base64.getDecoder().decode(aesKey);
    }
    @SerializedName("aes_key")
    String aesKey;
    public String getSerialNumber() {
        return serialNumber;
    }
    @SerializedName("serial_number")
    String serialNumber;
    public String getHardwareType() {
        return hardwareType;
    }
    @SerializedName("hardware_type")
    String hardwareType;
    public String getHardwareRevision() {
        return hardwareRevision;
    }
    @SerializedName("hardware_revision")
    String hardwareRevision;
    @SerializedName("electrical_type")
    String electricalType;
    public String getElectricalRevision() {
        return electricalRevision;
    }
    @SerializedName("electrical_revision")
    String electricalRevision;
    public Double getSpringStiffness() {
        return springStiffness;
    }
    /**
     * Boxed, so a key missing from the JSON leaves this null instead of 0.0.
     */
    @SerializedName("spring_stiffness")
    Double springStiffness;

    @Override
    public String toString() {
        return "DeviceInfo{macAddress=" + macAddress + ", serialNumber=" + serialNumber + ", hardwareType="
                + hardwareType + ", hardwareRevision=" + hardwareRevision + ", electricalType=" + electricalType
                + ", electricalRevision=" + electricalRevision + ", springStiffness=" + springStiffness + "}";
    }

}
