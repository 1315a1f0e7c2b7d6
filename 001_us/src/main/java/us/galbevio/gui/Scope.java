package us.galbevio.gui;

import us.galbevio.gui.lib.QuietPreferences;

/**
 * Main entry point for application
 */
public class Scope {

    /***
     * Main entry point for application.
     *
     * @param args Input arguments
     */
    public static void main(String[] args) {
        // Read before ScopeApp starts, because the prism.order property only takes effect if set
        // before the JavaFX toolkit initializes.
        boolean disableHwAcceleration = QuietPreferences.userNode(Scope.class).getBoolean(
                "DISABLE_HW_ACCELERATION",
                false);
        if (disableHwAcceleration) {
            // Selects the software renderer instead of hardware acceleration.
            System.setProperty("prism.order", "sw");
        }

        // defer to real entry point
        ScopeApp.main(args);
    }

}
