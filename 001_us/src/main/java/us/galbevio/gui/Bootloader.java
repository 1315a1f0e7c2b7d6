package us.galbevio.gui;

import us.galbevio.gui.lib.FxUtils;

public class Bootloader {

    public static void main(String[] args) {
        // Runs before the JavaFX launch, since rendering choices must be made before the toolkit
        // starts.
        FxUtils.preferSoftwareRendering();

        // defer to real entry point
        BootloaderApp.main(args);
    }

}
