/*
 * Read view of a device's name, serial and firmware type.
 */
package us.galbevio.gui.lib;

public interface DeviceIdentity2 {
    String getName();
    String getSerial();
    FirmwareType3 getType();
}
