package us.galbevio.gui.lib;

/**
 * The name and address text a device entry is listed and sorted by; empty when unknown.
 */
public final class DeviceKey {

    public String hostname = "";
    public String ipAddress = "";

}
