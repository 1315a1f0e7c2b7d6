/*
 * Entry point that configures rendering and fixes the library path before starting ScopeApp.
 */
package us.galbevio.gui;

import us.galbevio.gui.lib.FxUtils;

public class Scope {

    public static void main(String[] args) {

        FxUtils.configureRendering(Scope.class);

        FxUtils.fixLibraryPath();

        // Launch app
        ScopeApp.main(args);
    }

}
