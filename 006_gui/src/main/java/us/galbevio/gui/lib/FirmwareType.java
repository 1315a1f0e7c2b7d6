/*
 * Lists three firmware kinds; toString returns each constant's own name, and the last line only
 * runs for a constant that has no case.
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
        }
        return super.toString();
    }


}
