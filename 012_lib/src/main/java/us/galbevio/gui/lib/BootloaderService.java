/*
 * Turns user actions on selected modules into background tasks. Most actions check their input,
 * build a task, give it a title naming the module and the action, and pass it to startWorker.
 * startWorker adds the task to the optional observable list and submits it to a cached thread
 * pool, so tasks for several modules run at once. setup must run before any action that opens a
 * dialog, because it creates the shared FileChooser and the initialDirectory property that each
 * dialog reuses and updates. destroy shuts the pool down, so later actions can no longer submit
 * work.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Check.checkArgument;
import static us.galbevio.gui.lib.Check.checkNotNull;

import java.io.File;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

/**
 * Update functions for Modules
 */
public class BootloaderService {

    /**
     * Stays empty until setTaskList supplies a list; from then on startWorker adds each task to
     * it.
     */
    Optional<ObservableList<Task<?>>> taskList = Optional.empty();

    FileChooser fileChooser;
    /**
     * A cached pool reuses idle threads and creates new ones as needed, so one update per module
     * can run concurrently.
     */
    ExecutorService executorService = Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE);

    /**
     * Folder that each dialog opens in. It starts at the working directory and then follows the
     * parent folder of the last chosen file.
     */
    ObjectProperty<File> initialDirectory;

    /**
     * Reads a partition of the selected module into a file the user picks. With no module or
     * address it prints a note and returns, and it does nothing if the dialog is cancelled. For
     * partition APPLICATION the suggested file name is application.bin.
     */
    public void saveToFile(Optional<Module> selected, Tier partition, Window window) {
        final InetAddress address = selected.map(Module::getDeviceAddress).map(SocketEndpoint::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        fileChooser.setTitle("Save " + partition.name());
        fileChooser.setInitialFileName(partition.name().toLowerCase() + ".bin");
        fileChooser.setInitialDirectory(initialDirectory.get());
        File file = fileChooser.showSaveDialog(window);
        if (file == null) return;
        // Remembers this folder so the next dialog opens there.
        initialDirectory.set(file.getParentFile());

        checkNotNull(file);
        ModuleTask task = new ReadPartitionTask(ModuleTasks.moduleAddress(address), partition, file);
        task.updateTitle(selected.get() + " (read)");
        startWorker(task);
    }

    /**
     * Same path as a one-element updateFirmwareMultiple call with the Application type, after the
     * same empty-selection check.
     */
    public void updateApplication(Optional<Module> selected) {
        final InetAddress address = selected.map(Module::getDeviceAddress).map(SocketEndpoint::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        updateFirmwareMultiple(Collections.singletonList(selected.get()), FirmwareType.Application);
    }

    public void doFullUpdate(Optional<Module> selected) {
        selected.map(m -> {
            ModuleTask task = ModuleTasks.createFullUpdateTask(m.getDeviceAddress().getAddress());
            task.updateTitle(String.format("Full Update (%s)", m));
            return task;
        }).ifPresentOrElse(this::startWorker, () -> System.out.println("No Module selected!"));
    }

    /**
     * Returns the task unstarted: the caller must run it, and it is not added to the task list.
     */
    public Task<List<UpdateInfo>> createUpdateInfoTask(List<Module> modules, FirmwareType updateType) {
        return new UpdateInfoTask(modules, updateType);
    }

    /**
     * Builds the task but does not start it; checkNotNull rejects a null module before its address
     * is read.
     */
    public Task<Boolean> createAutoUpdateTask(Module selected, FirmwareType updateType) {
        final InetAddress address = checkNotNull(selected).getDeviceAddress().getAddress();
        ModuleTask task = new AutoUpdateTask(ModuleTasks.moduleAddress(address), updateType);
        task.updateTitle(String.format("Update %s (%s)", selected, updateType));
        return task;
    }

    /**
     * Starts one update task per module, all submitted to the pool at once; an empty list starts
     * nothing.
     */
    public void updateFirmwareMultiple(List<Module> modules, FirmwareType updateType) {
        checkNotNull(modules);
        if (modules.isEmpty()) return;
        modules.stream()
                .map(m -> createAutoUpdateTask(m, updateType))
                .forEach(this::startWorker);
    }

    /**
     * Passes each module's current MAC address. It differs from setApplicationHardwareParameters
     * only in using createSetParameterTask rather than the WithoutKey variant.
     */
    public void setBootloaderHardwareParameters(List<Module> modules) {
        for (Module m : checkNotNull(modules)) {
            ModuleTask task = ModuleTasks.createSetParameterTask(m.getDeviceAddress().getAddress(), m.getInfo().networkInfo.macAddress.get());
            task.updateTitle(m + " (set)");
            startWorker(task);
        }
    }

    public void setApplicationHardwareParameters(List<Module> modules) {
        for (Module m : checkNotNull(modules)) {
            ModuleTask task = ModuleTasks.createSetParameterTaskWithoutKey(m.getDeviceAddress().getAddress(), m.getInfo().networkInfo.macAddress.get());
            task.updateTitle(m + " (set)");
            startWorker(task);
        }
    }

    public void programApplication(Optional<Module> selected, Window window) {
        final InetAddress address = selected.map(Module::getDeviceAddress).map(SocketEndpoint::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        programApplicationMultiple(Collections.singletonList(selected.get()), window);
    }

    public void programApplicationMultiple(List<Module> modules, Window window) {
        programApplicationMultiple(modules, window, false);
    }

    public void programEncryptingFirmwareMultiple(List<Module> modules, Window window) {
        programApplicationMultiple(modules, window, true);
    }

    /**
     * A single dialog picks one binary for every module, so all modules must share one electrical
     * type. With types A, A, B the distinct count is 2, and checkArgument fails before any dialog
     * opens. Without encryption each module gets a FirmwareWriteTask; with it, each gets a
     * CustomFirmwareProgramTask keyed by that module's MAC address.
     */
    private void programApplicationMultiple(List<Module> modules, Window window, boolean encryption) {
        checkNotNull(modules);
        if (modules.isEmpty()) return;
        checkArgument(
                modules.stream()
                        .map(m -> m.getInfo().hardwareInfo.electricalType.get())
                        .distinct().count() == 1,
                "modules must be of the same type");

        fileChooser.setTitle("Select Application Binary");
        fileChooser.setInitialFileName("");
        fileChooser.setInitialDirectory(initialDirectory.get());
        File file = fileChooser.showOpenDialog(window);
        if (file == null) return;
        initialDirectory.set(file.getParentFile());

        for (Module m : modules) {
            ModuleTask task;
            if (!encryption) {
                task = new FirmwareWriteTask(ModuleTasks.moduleAddress(m.getDeviceAddress().getAddress()), file);
            } else {
                task = new CustomFirmwareProgramTask(ModuleTasks.moduleAddress(m.getDeviceAddress().getAddress()), checkNotNull(file), checkNotNull(m.getInfo().networkInfo.macAddress.get()));
            }
            task.updateTitle(m + " (write)");
            startWorker(task);
        }
    }

    public void erasePartition(Optional<Module> selected, Tier partition) {
        // Only the database and application partitions may be erased. This check runs before the
        // selection check, so another tier fails even when nothing is selected.
        checkArgument(partition == Tier.DATABASE || partition == Tier.APPLICATION);
        final InetAddress address = selected.map(Module::getDeviceAddress).map(SocketEndpoint::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        ModuleTask task = new EraseTask(ModuleTasks.moduleAddress(address), checkNotNull(partition));
        task.updateTitle(selected.get() + " (erase)");
        startWorker(task);
    }

    /**
     * Adds the task to the list before submitting it, so list observers see the task before it can
     * start.
     */
    private void startWorker(Task<?> task) {
        checkNotNull(task);
        if (this.taskList.isPresent())
            this.taskList.get().add(task);
        executorService.submit(task);
    }

    /**
     * Passing null clears the list; after that, tasks are only submitted.
     */
    public void setTaskList(ObservableList<Task<?>> taskList) {
        this.taskList = Optional.ofNullable(taskList);
    }

    /**
     * Must run before saveToFile or the program actions, which dereference fileChooser and
     * initialDirectory.
     */
    @PostConstruct
    public void setup() {
        this.fileChooser = new FileChooser();
        fileChooser.setTitle("Select File");
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Application File", "*.bin", "*.zip"),
                new FileChooser.ExtensionFilter("All Files", "*.*"));

        // Starts in the working directory.
        this.initialDirectory = new SimpleObjectProperty<>(new File("."));
    }

    /**
     * shutdown lets already submitted tasks finish but rejects any new submission.
     */
    @PreDestroy
    public void destroy() {
        this.executorService.shutdown();
    }

}
