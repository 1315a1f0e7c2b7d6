/*
 * Turns user actions on one or more connected modules into background module tasks. The tasks read
 * a partition to a file, erase a partition, write an application binary with or without the module
 * id, fetch firmware updates from the server, or set keys. Each public action resolves module
 * addresses, may ask the user for a file through the shared file chooser, builds a task titled
 * with the module label and hands it to startWorker. startWorker records the task in the optional
 * observable task list and submits it to a thread pool. setup must run before any action that
 * opens a dialog, because it creates the file chooser.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;
import static us.galbevio.gui.lib.ModuleTasks.moduleAddress;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

/**
 * Creates and runs the tasks that read, erase, program and update the firmware
 * of connected modules and that set their keys.
 */
public final class FirmwareManager {

    /**
     * Empty until setTaskList supplies a list; while it is empty, tasks still run but are not
     * recorded anywhere for display.
     */
    Optional<ObservableList<Task<?>>> taskList = Optional.empty();
    /**
     * Null until setup runs, and shared by every dialog, so the last chosen folder becomes the
     * starting folder of the next dialog.
     */
    FileChooser fileChooser;
    ExecutorService executorService;

    public FirmwareManager() {
        // A cached pool creates threads on demand, so tasks for several modules run in parallel;
        // its threads come from a factory built with the daemon option.
        final ExecutorService delegate = Executors.newCachedThreadPool(new ThreadFactoryBuilder()
                .daemon()
                .build());
        executorService = delegate;
    }

    public final void saveToFile(Optional<ConnectedModule> module, Tier target, Window owner) {
        // An empty Optional maps to null, so an absent module and a module without an address take
        // the same early exit.
        final InetAddress address = module.map(ConnectedModule::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        fileChooser.setTitle("Save " + target.name());
        // For a target named APPLICATION the proposed file name is application.bin.
        fileChooser.setInitialFileName(target.name().toLowerCase() + ".bin");
        final File saveFile = fileChooser.showSaveDialog(owner);
        // A null file means the dialog was cancelled; nothing is read and the chooser's folder is
        // left as it was.
        if (saveFile == null) {
            return;
        } else {
            fileChooser.setInitialDirectory(saveFile.getParentFile());
        }

        checkNotNull(saveFile);
        ModuleTask task = new PartitionReadTask(moduleAddress(address), target, saveFile);
        // The title starts with the module's toString, which is its label binding, and ends with
        // the operation name.
        task.updateTitle(module.get() + " (read)");
        startWorker(task);
    }

    public final void updateApplication(Optional<ConnectedModule> module) {
        final InetAddress address = module.map(ConnectedModule::getAddress).orElse(null);
        if (address == null || !module.isPresent()) {
            System.out.println("No Module selected!");
            return;
        }
        updateFirmwareMultiple(Collections.singletonList(module.get()), FirmwareType.Application);
    }

    public final void updateFirmwareMultiple(List<ConnectedModule> modules, FirmwareType type) {
        checkNotNull(modules);
        // An empty list starts no tasks; a null list fails in checkNotNull before this point.
        if (modules.isEmpty()) return;

        for (ConnectedModule module : modules) {
            InetAddress address = module.getAddress();
            // Each list entry gets its own task, so a module listed twice gets two update tasks.
            FirmwareUpdateTask task = new FirmwareUpdateTask(moduleAddress(address), type);
            task.updateTitle(module + " (update)");
            startWorker(task);
        }
    }

    public final void setKey(List<ConnectedModule> modules) {
        checkNotNull(modules);
        for (ConnectedModule module : modules) {
            InetAddress address = module.getAddress();
            MacAddress moduleId = module.moduleId;
            // Each key task is tied to the module's MAC id; an empty list falls through the loop
            // and starts nothing.
            SetAesKeyTask task = new SetAesKeyTask(moduleAddress(address), checkNotNull(moduleId));
            task.updateTitle(module + " (set)");
            startWorker(task);
        }
    }

    public final void programApplication(Optional<ConnectedModule> module, Window owner) {
        final InetAddress address = module.map(ConnectedModule::getAddress).orElse(null);
        if (address == null || !module.isPresent()) {
            System.out.println("No Module selected!");
            return;
        }
        programApplicationMultiple(Collections.singletonList(module.get()), owner);
    }

    public final void programApplicationMultiple(List<ConnectedModule> modules, Window owner) {
        // The two public list entry points differ only in this flag: false writes the file as it
        // is, true also passes each module's id to the upload task.
        programApplicationMultiple(modules, owner, false);
    }

    public final void programEncryptingFirmwareMultiple(List<ConnectedModule> modules, Window owner) {
        programApplicationMultiple(modules, owner, true);
    }

    private void programApplicationMultiple(List<ConnectedModule> modules, Window owner, boolean shouldEncrypt) {
        checkNotNull(modules);
        if (modules.isEmpty()) return;

        // Ensure all modules are of the same type
        checkArgument(modules.stream()
                .map(module -> module.info.hardwareInfo.electricalType.get())
                .distinct().count() == 1, "modules must be of the same type");

        // Find out what to flash where
        fileChooser.setTitle("Select Application Binary");
        // The single file chosen here goes to every module in the list; the type check above has
        // already failed for a mixed list, for example two modules with different electrical types
        // give a distinct count of 2. Clearing the name keeps a previous save name from being
        // proposed.
        fileChooser.setInitialFileName("");
        File file = fileChooser.showOpenDialog(owner);
        // Cancelling the dialog leaves every module untouched.
        if (file == null) return;
        fileChooser.setInitialDirectory(file.getParentFile());

        // Upload
        for (ConnectedModule module : modules) {
            ModuleTask task;
            // Without encryption the file is handed to a plain write task; with it, the upload
            // task also receives the module's MAC id.
            if (!shouldEncrypt) {
                task = new WriteFileTask(moduleAddress(module.getAddress()), file);
            } else {
                InetAddress address = module.getAddress();
                MacAddress moduleId = module.moduleId;
                task = new UploadFirmwareTask(moduleAddress(address), checkNotNull(file), checkNotNull(moduleId));
            }
            task.updateTitle(module + " (write)");
            startWorker(task);
        }
    }

    public final void erasePartition(Optional<ConnectedModule> module, Tier target) {
        // The target is checked before the module, so an invalid tier fails even when nothing is
        // selected.
        checkArgument(target == Tier.DATABASE || target == Tier.APPLICATION);
        final InetAddress address = module.map(ConnectedModule::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }
        // Uses a fixed port 16671 directly instead of moduleAddress like the other methods.
        ModuleTask eraseTask = new PartitionEraseTask(new InetSocketAddress(checkNotNull(address), 16671), checkNotNull(target));
        eraseTask.updateTitle(module.get() + " (erase)");
        startWorker(eraseTask);
    }

    private void startWorker(final ModuleTask task) {
        checkNotNull(task);
        // The task is added to the list before it is submitted, so it is already listed when it
        // starts running; the add happens on the caller's thread.
        if (taskList.isPresent()) taskList.get().add(task);
        executorService.submit(task);
    }

    public final void setTaskList(final ObservableList<Task<?>> list) {
        // Passing null empties the Optional, which stops recording later tasks.
        taskList = Optional.ofNullable(list);
    }

    @PostConstruct
    public final void setup() {
        fileChooser = new FileChooser();
        fileChooser.setTitle("Select File");
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Binary File", "*.bin"),
                new FileChooser.ExtensionFilter("All Files", "*.*"));
        // Dialogs start in the process's working directory until a file has been chosen.
        fileChooser.setInitialDirectory(new File("."));
    }

    @PreDestroy
    public final void destroy() {
        // Already submitted tasks keep running, but no new ones are accepted, so a later action
        // fails when it submits.
        executorService.shutdown();
    }

}
