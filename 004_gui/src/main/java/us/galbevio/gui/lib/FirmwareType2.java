/*
 * Firmware kinds: unknown, bootloader or application.
 */
package us.galbevio.gui.lib;

public enum FirmwareType2 {
    Unknown,
    Bootloader,
    Application
}
