/*
 * Checks for JavaFX support and runs InspectorApp in this JVM, or starts Inspector as a separate
 * process through ProcessLauncher.launchWithJvmArgs.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ProcessLauncher;

public class Inspector {

    public static void main(final String[] args) {

        FxUtil.checkJavaFxSupport();

        InspectorApp.main(args);
    }

    public static IntSupplier createInspectorSupplier() throws IOException {
        return ProcessLauncher.launchWithJvmArgs(Inspector.class);
    }

}
