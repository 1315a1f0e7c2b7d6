/*
 * Runs the bootloader GUI in this JVM through main, or starts Bootloader as a separate process
 * through ProcessLauncher and returns the IntSupplier it gives back.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ProcessLauncher;

public class Bootloader {

    public static void main(final String[] args) {
        FxUtil.configureModules(Scope.class);

        BootloaderApp.main(args);
    }

    public static IntSupplier createBootloaderSupplier() throws IOException {
        // The child JVM gets an add-opens flag for the javafx.controls inputmap package and a
        // system property fixed to false, and receives no program arguments.
        return ProcessLauncher.startProcess(
                Bootloader.class,
                List.of("--add-opens=javafx.controls/com.sun.javafx.scene.control.inputmap=ALL-UNNAMED",
                        "-Dhebi.update.firmware.forceAvailability=" + "false"),
                Collections.emptyList()
        );
    }

}
