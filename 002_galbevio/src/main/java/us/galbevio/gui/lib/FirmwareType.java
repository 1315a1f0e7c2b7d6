/*
 * Kinds of firmware image. toString returns each constant's own identifier, and the default branch
 * falls back to Enum.toString for anything unmatched.
 */
package us.galbevio.gui.lib;

public enum FirmwareType {
    Application,
    Bootloader,
    BootloaderLoader;

    @Override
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
