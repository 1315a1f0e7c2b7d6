/*
 * Chooses a log viewer by the type of the given file. main applies the Scope-keyed setup and
 * requires a file path as its first argument. It launches LogViewerApp for Hebilog files or
 * MapslogViewer for Mapslog files, passing all arguments on, and only prints an error for any
 * other type. loadLog starts the same dispatch through Launcher with the given path.
 */
package us.galbevio.gui;

import java.io.File;
import java.io.IOException;
import java.util.function.IntSupplier;

import javafx.application.Application;

import us.galbevio.gui.lib.AppUtil;
import us.galbevio.gui.lib.Launcher;
import us.galbevio.gui.lib.LogType;

public class LogViewer {

    public static void main(String[] args) {
        AppUtil.configure(Scope.class);

        // Dispatch to the viewer that matches the type of the given log file
        if (args.length <= 0) {
            System.err.println("Expected <File> argument");
            return;
        }

        File file = new File(args[0]);
        switch (LogType.fromFile(file)) {
            case Hebilog:
                Application.launch(LogViewerApp.class, args);
                break;
            case Mapslog:
                Application.launch(MapslogViewer.class, args);
                break;
            default:
                System.err.println("Input file is not a valid log file: " + args[0]);
        }
    }

    public static IntSupplier loadLog(String logPath) throws IOException {
        return Launcher.launchDefaultWithFile(LogViewer.class, logPath);
    }

}
