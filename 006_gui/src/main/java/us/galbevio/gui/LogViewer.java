/*
 * Picks a viewer by log type. main reads the first argument as a file, asks LogFiles.detectType
 * for its type, and launches LogViewerApp, MapslogViewer or ErrorApp in this JVM.
 * createLogViewerSupplier starts this same main in a new process for one file.
 */
package us.galbevio.gui;

import java.io.File;
import java.io.IOException;
import java.util.function.IntSupplier;

import javafx.application.Application;

import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ProcessLauncher;
import us.galbevio.gui.lib.LogFiles;
import us.galbevio.gui.views.logviewer.ErrorApp;

public class LogViewer {

    public static IntSupplier createLogViewerSupplier(String filename) throws IOException {
        return ProcessLauncher.launchWithJvmArgs(LogViewer.class, filename);
    }

    public static void main(final String[] args) {

        FxUtil.configureModules(Scope.class);

        // make sure we have an argument
        if (args.length <= 0) {
            System.err.println("Expected <File> argument");
            return;
        }

        // launch application
        final File file = new File(args[0]);
        switch (LogFiles.detectType(file)) {
            case Hebilog:
                Application.launch(LogViewerApp.class, args);
                return;
            case Mapslog:
                Application.launch(MapslogViewer.class, args);
                return;
            // Any type other than the two log kinds still opens a window, since ErrorApp shows the
            // message.
            default:
                String message = "Input is not a valid HEBI log file: '" + args[0] + "'";
                System.err.println(message);
                Application.launch(ErrorApp.class, message);
        }
    }

}
