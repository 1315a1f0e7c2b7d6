/*
 * Names the three firmware kinds; toString returns each constant's own name.
 */
package us.galbevio.gui.lib;

/**
 * Firmware types
 */
public enum FirmwareType2 {
    Application, Bootloader, BootloaderLoader;

    @Override
    public final String toString() {
        switch (this) {
            case Application:
                return "Application";
            case Bootloader:
                return "Bootloader";
            case BootloaderLoader:
                return "BootloaderLoader";
            // Not reached by the three constants; falls back to the enum name.
            default:
                return super.toString();
        }
    }
}
