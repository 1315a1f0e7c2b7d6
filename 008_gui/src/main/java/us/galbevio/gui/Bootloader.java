/*
 * Entry point for the bootloader window: main prepares FX support using Scope as the reference
 * class, then hands the arguments to BootloaderApp.main.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Relauncher;

public class Bootloader {

    public static void main(String[] args) {
        FxSupport.prepare(Scope.class);
        BootloaderApp.main(args);
    }

    public static IntSupplier createRelauncher() throws IOException {
        // The first list holds extra JVM options, a module opening for a JavaFX control package
        // and a system property forced to false; the second list is empty.
        return Relauncher.launchWith(
                Bootloader.class,
                List.of(
                        "--add-opens=javafx.controls/com.sun.javafx.scene.control.inputmap=ALL-UNNAMED",
                        "-Dhebi.update.firmware.forceAvailability=" + "false"),
                Collections.emptyList());
    }

}
