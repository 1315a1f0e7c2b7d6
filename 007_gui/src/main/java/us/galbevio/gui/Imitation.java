/*
 * Entry points for the imitation devices window: main applies the Scope-keyed setup and runs
 * ImitationApp here, and loadImitation starts it through Launcher instead.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import us.galbevio.gui.lib.AppUtil;
import us.galbevio.gui.lib.Launcher;

public class Imitation {

    public static void main(String[] args) {
        AppUtil.configure(Scope.class);
        ImitationApp.main(args);
    }

    public static IntSupplier loadImitation() throws IOException {
        return Launcher.launch(Imitation.class);
    }

}
