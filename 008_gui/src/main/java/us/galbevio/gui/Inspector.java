/*
 * Entry point for the Inspector window: main only prepares logging, not the full FX support,
 * before delegating to InspectorApp; createRelauncher relaunches this class with defaults.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Relauncher;

public class Inspector {

    public static void main(String[] args) {
        FxSupport.prepareLogging();
        InspectorApp.main(args);
    }

    public static IntSupplier createRelauncher() throws IOException {
        return Relauncher.relaunchWithDefaults(Inspector.class);
    }
}
