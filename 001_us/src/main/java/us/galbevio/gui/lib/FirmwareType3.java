/*
 * Tells whether the running firmware is the bootloader or the application, or Unknown.
 */
package us.galbevio.gui.lib;

public enum FirmwareType3 {
    Unknown,
    Bootloader,
    Application
}
