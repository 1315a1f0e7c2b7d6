/*
 * Names the three firmware kinds; toString returns each constant's declared name, the same text
 * Enum's default toString would give.
 */
package us.galbevio.gui.lib;

public enum FirmwareType {
    Application, Bootloader, BootloaderLoader;

    public final String toString() {
        switch (this) {
        case Application:
            return "Application";
        case Bootloader:
            return "Bootloader";
        case BootloaderLoader:
            return "BootloaderLoader";
        default:
            return super.toString();
        }
    }

}
