/*
 * Runs the imitation-device GUI in this JVM through main, after configuring modules against
 * Scope.class, or starts it as a separate process through ProcessLauncher.launch.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ProcessLauncher;

public class Imitation {

    public static void main(final String[] args) {
        FxUtil.configureModules(Scope.class);
        ImitationApp.main(args);
    }

    public static IntSupplier createImitationSupplier() throws IOException {
        return ProcessLauncher.launch(Imitation.class);
	}

}
