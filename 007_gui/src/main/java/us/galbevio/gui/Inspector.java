/*
 * Entry points for the inspector window: main applies only the key configuration, without the
 * Scope-keyed setup, then runs InspectorApp; loadInspector starts it through Launcher's default
 * launch.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.AppUtil;
import us.galbevio.gui.lib.Launcher;

public class Inspector {

    public static void main(String[] args) {
        AppUtil.configureKeys();
        InspectorApp.main(args);
    }

    public static IntSupplier loadInspector() throws IOException {
        return Launcher.launchDefault(Inspector.class);
    }

}
