/*
 * Starts the bootloader window after setting up rendering, and can also start this same entry
 * class in a child process with extra JVM options, returning whatever IntSupplier
 * ChildProcessLauncher.launch gives back.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.ChildProcessLauncher;
import us.galbevio.gui.lib.FxUtils;

public class Bootloader {

    public static void main(String[] args) {

        FxUtils.configureRendering(Scope.class);

        // Launch app
        BootloaderApp.main(args);
    }

    public static IntSupplier relaunchWithOptions() throws IOException {
        // The first JVM option opens an internal JavaFX input-map package to unnamed modules, and
        // the second sets a system property to false; the program-argument list is empty.
        return ChildProcessLauncher.launch(
                Bootloader.class,
                List.of(
                        "--add-opens=javafx.controls/com.sun.javafx.scene.control.inputmap=ALL-UNNAMED",
                        "-Dhebi.update.firmware.forceAvailability=" + "false"
                ),
                Collections.emptyList());
    }
}
