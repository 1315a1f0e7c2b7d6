/*
 * Routes startup for the scope program. A first argument that looks like a log file goes to
 * LogViewer.main. In a bundled macOS app, an open-file handler is installed and main waits briefly
 * for one file passed at startup, which is opened here if it arrives. Files that come later, or
 * several at once, go to separate log viewer processes, and otherwise ScopeApp runs.
 */
package us.galbevio.gui;

import java.awt.Desktop;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.galbevio.gui.lib.OsInfo;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.FxUtil;

public class Scope {

    public static void main(final String[] args) {

        // check for optional argument
        if (args.length > 0) {
            final String filename = args[0].trim();
            // The suffix test uses the trimmed name, but isFile checks the untrimmed argument.
            boolean logFile = filename.endsWith(".hebilog") || filename.endsWith(".mapslog") || new File(args[0]).isFile();
            if (logFile) {
                LogViewer.main(args);
                return;
            }
        }

        // files may also be passed through the desktop open-file handler
        if (OsInfo.isMacOs() && OsInfo.isBundledApp() && Desktop.isDesktopSupported()) {
            final List<File> files = new ArrayList<>();
            Desktop.getDesktop().setOpenFileHandler(event -> {
                // a single file passed during startup is collected and opened in this process,
                // anything else is opened in separate log viewer processes
                if (!filesReady && event.getFiles().size() == 1) {
                    synchronized (files) {
                        if (!filesReady) {
                            files.addAll(event.getFiles());
                        }
                        // Runs while holding the list's lock, the same lock main holds around
                        // waitFor.
                        ResourceCloser.signalAll(files);
                    }
                } else {
                    for (File file : event.getFiles()) {
                        try {
                            LogViewer.createLogViewerSupplier(file.getAbsolutePath());
                        } catch (Exception e) {
                            System.err.println("Failed to open " + file);
                        }
                    }
                }
            });
            synchronized (files) {
                // filesReady is set inside the same lock, so any event handled afterwards takes
                // the separate-process branch.
                ResourceCloser.waitFor(files, 20L);
                filesReady = true;
            }
            // An empty list means no file arrived during the wait, and the scope GUI starts
            // instead.
            if (!files.isEmpty()) {
                LogViewer.main(new String[]{files.get(0).getAbsolutePath()});
                return;
            }
        }

        // show scope
        FxUtil.configureModules(Scope.class);
        FxUtil.checkJavaFxSupport();
        ScopeApp.main(args);
    }

    /**
     * Volatile because the open-file handler reads it from another thread.
     */
    private static volatile boolean filesReady = false;

}
