/*
 * Read-only view of a device's connection, its readiness and a count.
 */
package us.galbevio.gui.lib;

public interface DeviceStatus {

    public boolean isConnected();

    public boolean isReady();

    public int getCount();

}
