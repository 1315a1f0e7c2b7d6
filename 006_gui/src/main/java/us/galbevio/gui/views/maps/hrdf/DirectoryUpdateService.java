/*
 * Keeps a subclass in step with one sub-directory. After injection, init resolves and creates the
 * directory and calls onDirectoryUpdate once for the current contents. It then starts a task on
 * the injected executor that waits on a WatchService and calls onDirectoryUpdate again after each
 * batch holding a create, delete or modify event. delete closes the watcher, which ends that task.
 * Subclasses supply only the directory name and the reload logic.
 */
package us.galbevio.gui.views.maps.hrdf;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.concurrent.ExecutorService;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import lombok.Getter;

import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.PathResolver;
import us.galbevio.gui.lib.ResourceCloser;

public abstract class DirectoryUpdateService {

    protected DirectoryUpdateService(String subDir) {
        this.subDir = subDir;
    }

    protected abstract void onDirectoryUpdate();

    @PostConstruct
    public void init() {
        directoryPath = pathResolver.resolve(subDir);

        try {
            Files.createDirectories(directoryPath);
            // The first load runs on the caller's thread before watching starts, so changes made
            // between this call and register are not reported.
            onDirectoryUpdate();
            watcher = FileSystems.getDefault().newWatchService();
            directoryPath.register(watcher,
                    StandardWatchEventKinds.ENTRY_CREATE,
                    StandardWatchEventKinds.ENTRY_DELETE,
                    StandardWatchEventKinds.ENTRY_MODIFY);

            executor.submit(() -> {
                while (true) {
                    WatchKey key = null;
                    try {
                        key = watcher.take();
                    } catch (InterruptedException e) {
                        continue;
                    } catch (ClosedWatchServiceException e) {
                        // take throws this once delete has closed the watcher, and returning here
                        // ends the watch task.
                        return;
                    }

                    // overflow events alone don't count as a change
                    boolean changed = false;
                    for (WatchEvent event : key.pollEvents()) {
                        if (event.kind() != StandardWatchEventKinds.OVERFLOW) {
                            changed = true;
                        }
                    }
                    // reset re-arms the key; without it take would deliver no further events for
                    // this directory.
                    key.reset();

                    // One call covers the whole key, so three files created together and reported
                    // in one key give a single reload.
                    if (changed) {
                        onDirectoryUpdate();
                    }
                }
            });

        } catch (IOException e) {
            // Reached when the directory can't be created or watched; no watch task is started
            // then, and if createDirectories failed the initial load was skipped too.
            notificationService.showWarning("Can't establish watch service for robot directory: " + e.getMessage());
        }

    }

    @PreDestroy
    public void delete() {
        ResourceCloser.closeQuietly(watcher);
    }

    @Getter
    Path directoryPath;
    protected WatchService watcher;

    final String subDir;

    @Inject
    protected PathResolver pathResolver;

    @Inject
    protected ExecutorService executor;

    @Inject
    protected NotificationService notificationService;

}
