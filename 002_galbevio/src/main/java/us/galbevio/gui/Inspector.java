/*
 * Entry point that configures the native library path and starts InspectorApp;
 * relaunchWithInputArgs starts this class in a child process carrying over the current JVM's
 * flags.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.ChildProcessLauncher;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.Lists;

public class Inspector {

    public static void main(String[] args) {
        FxUtils.configureLibraryPath();
        InspectorApp.main(args);
    }


    public static IntSupplier relaunchWithInputArgs() throws IOException {
        return ChildProcessLauncher.launch(
                Inspector.class,
                ManagementFactory.getRuntimeMXBean().getInputArguments(),
                Lists.asList(new String[0])
        );
    }
}
