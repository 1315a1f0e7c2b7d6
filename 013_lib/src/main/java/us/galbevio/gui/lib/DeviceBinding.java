/*
 * Pairs a DeviceConfig with a Module in two public, mutable fields.
 */
package us.galbevio.gui.lib;

public final class DeviceBinding {
    public DeviceConfig config;
    public Module device;
}
