/*
 * Chooses which viewer opens a log file. openFiles runs the first file through main on a new
 * thread in this process when isFirstLog is true, and passes every other file to relaunchWith.
 * main checks the argument, detects the file type and launches LogViewerApp, MapslogViewer or an
 * error window.
 */
package us.galbevio.gui;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.IntSupplier;

import javafx.application.Application;

import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.LogFileTypes;
import us.galbevio.gui.lib.Relauncher;
import us.galbevio.gui.lib.ThrowingRunnable;
import us.galbevio.gui.lib.Unchecked;
import us.galbevio.gui.views.logviewer.ErrorApp;

public class LogViewer {

    /**
     * For files a, b, c with isFirstLog true, a goes to main and b and c go to relaunchWith; with
     * false, all three are relaunched. A checked failure is rethrown unchecked and leaves later
     * files unopened.
     */
    public static void openFiles(boolean isFirstLog, List<File> files) {
        for (File file : files) {
            if (isFirstLog) {
                // Directly launch first file
                new Thread(() -> main(new String[]{file.getAbsolutePath()})).start();
                isFirstLog = false;
                continue;
            }
            // Otherwise, open in new windows
            ThrowingRunnable open = () -> relaunchWith(file.getAbsolutePath());
            try {
                open.run();
            } catch (Exception e) {
                throw Unchecked.wrap(e);
            }
        }
    }

    public static IntSupplier relaunchWith(String logfile) throws IOException {
        return Relauncher.relaunchWithDefaults(LogViewer.class, logfile);
    }

    public static void main(String[] args) {
        FxSupport.prepare(Scope.class);

        // Sanity check
        if (args.length <= 0) {
            System.err.println("Expected <File> argument");
            return;
        }

        // Check input / determine mode
        File logfile = new File(args[0]);
        // Any type other than the two handled goes to ErrorApp, with the message as its only
        // argument.
        switch (LogFileTypes.detect(logfile)) {
            case Hebilog:
                new LogViewerApp(args).launch();
                break;

            case Mapslog:
                Application.launch(MapslogViewer.class, args);
                break;

            default:
                String errorMsg = "Input is not a valid Kestrel log file: '" + args[0] + "'";
                System.err.println(errorMsg);
                Application.launch(ErrorApp.class, errorMsg);
        }
    }


}
