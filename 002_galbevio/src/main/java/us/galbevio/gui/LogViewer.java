/*
 * Entry point that configures rendering and launches LogViewerApp with the given arguments.
 */
package us.galbevio.gui;

import javafx.application.Application;

import us.galbevio.gui.lib.FxUtils;

public class LogViewer {

    public static void main(String[] args) {

        FxUtils.configureRendering(Scope.class);

        // Launch app
        Application.launch(LogViewerApp.class, args);
    }

}
