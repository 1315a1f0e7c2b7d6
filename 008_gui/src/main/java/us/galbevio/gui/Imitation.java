/*
 * Entry point for the imitation devices window: main prepares FX support with Scope as the
 * reference class and delegates to ImitationApp, and createRelauncher relaunches this class.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Relauncher;

public class Imitation {

    public static void main(String[] args) {
        FxSupport.prepare(Scope.class);
        ImitationApp.main(args);
    }

    public static IntSupplier createRelauncher() throws IOException {
        return Relauncher.relaunchFor(Imitation.class);
    }

}
