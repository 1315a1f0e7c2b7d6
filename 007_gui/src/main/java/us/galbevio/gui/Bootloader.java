/*
 * Two ways to start the bootloader window: main applies the Scope-keyed app setup and runs
 * BootloaderApp in this process, while loadBootloader starts it through Launcher with extra JVM
 * options.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.AppUtil;
import us.galbevio.gui.lib.Launcher;

public class Bootloader {

    public static void main(String[] args) {
        AppUtil.configure(Scope.class);
        BootloaderApp.main(args);
    }

    public static IntSupplier loadBootloader() throws IOException {
        // The first option opens a JavaFX internal package to unnamed modules, and the second sets
        // a system property to false.
        return Launcher.launchWithOptions(Bootloader.class,
                List.of("--add-opens=javafx.controls/com.sun.javafx.scene.control.inputmap=ALL-UNNAMED",
                        "-Dhebi.update.firmware.forceAvailability=" + "false"),
                Collections.emptyList());
    }

}
