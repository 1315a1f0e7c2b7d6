package us.galbevio.gui.lib;

import java.awt.Desktop;
import java.awt.desktop.OpenFilesEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import lombok.RequiredArgsConstructor;

/**
 * @implNote Detects whether the application was launched by opening files by waiting
 * briefly for open file events right after registering the handler, and uses a flag
 * to mark the first received event.
 */
@RequiredArgsConstructor
public final class OpenFileHandler {

    /**
     * Registers a callback that will be invoked when files are opened. The method waits
     * briefly for an initial open files event. The callback receives whether the event
     * was the first one, together with the opened files.
     *
     * @param onFilesOpened callback for opened files
     * @return Whether files have been received while waiting.
     */
    public final boolean listenForOpenFiles(final BiConsumer<Boolean, List<File>> onFilesOpened) {
        // Open-file events are only handled on macOS with Desktop support; everywhere else the
        // method returns false and onFilesOpened is never called.
        if (Platform.isMac() && Platform.isOpenFileSupported() && Desktop.isDesktopSupported()) {

            // Collect files that arrive during the initial wait
            final List<File> initFiles = new ArrayList<>();
            Desktop.getDesktop().setOpenFileHandler((OpenFilesEvent event) -> {
                // Empty events are skipped before firstOpen is touched, so they neither wake the
                // waiter nor use up the first-open flag.
                if (event.getFiles().isEmpty()) return;
                synchronized (initFiles) {
                    initFiles.addAll(event.getFiles());
                    initFiles.notifyAll();
                }

                // The first non-empty event is reported as true and every later one as false.
                // Reading and clearing the flag are two separate steps, not one atomic step.
                boolean contentOpenedByApp = firstOpen;
                firstOpen = false;
                onFilesOpened.accept(contentOpenedByApp, event.getFiles());
            });
            // The lock is taken before waiting so a notify from the handler thread cannot slip in
            // unseen. It waits about 20 ms; files that arrive later still reach the callback but
            // make this return false.
            synchronized (initFiles) {
                Argument.waitOn(initFiles, 20L);
                return !initFiles.isEmpty();
            }
        }

        return false;
    }

    public volatile boolean firstOpen = true;
    public final BiConsumer<Boolean, List<File>> onFilesOpened;

}
