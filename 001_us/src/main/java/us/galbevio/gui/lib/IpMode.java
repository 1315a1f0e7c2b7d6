/*
 * Tells how a module's IP address is assigned: DHCP, static, or Unknown.
 */
package us.galbevio.gui.lib;

public enum IpMode {
    Unknown,
    DHCP,
    Static
}
