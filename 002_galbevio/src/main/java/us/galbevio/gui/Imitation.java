/*
 * Entry point that sets up rendering before starting ImitationApp; relaunch starts this same class
 * again in a child process through ChildProcessLauncher.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.ChildProcessLauncher;
import us.galbevio.gui.lib.FxUtils;

public class Imitation {

    public static void main(String[] args) {

        FxUtils.configureRendering(Scope.class);

        // Launch app
        ImitationApp.main(args);
    }

    public static IntSupplier relaunch() throws IOException {
        return ChildProcessLauncher.launch(Imitation.class);
    }

}
