package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executors;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

/**
 * Update functions for Modules
 */
public class UpdateController {

    /**
     * Stays empty until setTaskList is called; started tasks are then only submitted, not listed.
     */
    Optional<ObservableList<Task<?>>> taskList = Optional.empty();

    FileChooser fileChooser;
    /**
     * Cached pool, so every started task runs at once on its own thread; several modules are
     * updated in parallel, not queued.
     */
    TaskExecutor executorService = ExecutorUtil.wrap(Executors.newCachedThreadPool(new ThreadFactoryConfig().withDefaults().build()));

    @Inject
    PropertiesStore properties;
    ObjectProperty<File> initialDirectory;

    /**
     * Writes the selected module's partition to a file the user picks; nothing starts if no module
     * is selected or the dialog is cancelled.
     */
    public void saveToFile(Optional<Device> selected, Partition partition, Window window) {
        final ModuleAddress address = selected.map(Device::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        fileChooser.setTitle("Save " + partition.name());
        fileChooser.setInitialFileName(partition.name().toLowerCase() + ".bin");
        FileChooserUtil.setInitialDirectory(fileChooser, initialDirectory.get());
        File file = fileChooser.showSaveDialog(window);
        if (file == null) return;
        // Remembers the chosen folder so the next dialog opens there.
        initialDirectory.set(file.getParentFile());

        checkNotNull(file);
        ModuleTask task = new ReadPartitionTask(ModuleTasks.resolve(address), partition, file);
        task.updateTitle(selected.get() + " (read)");
        startWorker(task);
    }

    public void updateApplication(Optional<Device> selected) {
        final ModuleAddress address = selected.map(Device::getAddress).orElse(null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        // Single-module case of the multi-module path, so it shares the same task creation and
        // titling.
        updateFirmwareMultiple(Collections.singletonList(selected.get()), UpdateType.Application);
    }

    /**
     * No task and only a console message when nothing is selected.
     */
    public void doFullUpdate(Optional<Device> selected) {
        selected.map(m -> {
            ModuleTask task = ModuleTasks.createFullUpdateTask(m.getAddress());
            task.updateTitle(String.format("Full Update (%s)", m.getName()));
            return task;
        }).ifPresentOrElse(this::startWorker, () -> System.out.println("No Module selected!"));
    }

    public Task<List<UpdateInfo>> createUpdateInfoTask(List<Device> modules, UpdateType updateType) {
        return new UpdateInfoTask(modules, updateType);
    }

    /**
     * Returns the task without starting it; the caller decides where to run it.
     */
    public Task<Boolean> createAutoUpdateTask(Device selected, UpdateType updateType) {
        final ModuleAddress address = checkNotNull(selected).getAddress();
        ModuleTask task = new AutoUpdateTask(ModuleTasks.resolve(address), updateType);
        task.updateTitle(String.format("Update %s (%s)", selected.getName(), updateType));
        return task;
    }

    /**
     * One independent task per module, all started together; a failure in one does not stop the
     * others.
     */
    public void updateFirmwareMultiple(List<Device> modules, UpdateType updateType) {
        checkNotNull(modules);
        if (modules.isEmpty()) return;
        modules.stream()
                .map(m -> createAutoUpdateTask(m, updateType))
                .forEach(this::startWorker);
    }

    public void setBootloaderHardwareParameters(List<Device> modules) {
        for (Device m : checkNotNull(modules)) {
            ModuleTask task = ModuleTasks.createBootloaderParameterTask(m.getAddress(), m.getFirmware());
            task.updateTitle(m + " (set)");
            startWorker(task);
        }
    }

    public void setApplicationHardwareParameters(List<Device> modules) {
        for (Device m : checkNotNull(modules)) {
            ModuleTask task = ModuleTasks.createApplicationParameterTask(m.getAddress(), m.getFirmware());
            task.updateTitle(m + " (set)");
            startWorker(task);
        }
    }

    public void programApplication(Optional<Device> selected, Window window) {
        final ModuleAddress address = selected.map(Device::getAddress).orElse((ModuleAddress) null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        programApplicationMultiple(Collections.singletonList(selected.get()), window);
    }

    public void programApplicationMultiple(List<Device> modules, Window window) {
        programApplicationMultiple(modules, window, false);
    }

    public void programEncryptingFirmwareMultiple(List<Device> modules, Window window) {
        programApplicationMultiple(modules, window, true);
    }

    /**
     * All modules must report the same type, since one chosen file is programmed to every one of
     * them.
     */
    private void programApplicationMultiple(List<Device> modules, Window window, boolean encryption) {
        checkNotNull(modules);
        if (modules.isEmpty()) return;
        checkArgument(
                modules.stream()
                        .map(m -> m.getInfo().identity.type.get())
                        .distinct().count() == 1,
                "modules must be of the same type");

        fileChooser.setTitle("Select Application Binary");
        // Cleared so a name left over from a save dialog is not offered for opening.
        fileChooser.setInitialFileName("");
        FileChooserUtil.setInitialDirectory(fileChooser, initialDirectory.get());
        File file = fileChooser.showOpenDialog(window);
        if (file == null) return;
        initialDirectory.set(file.getParentFile());

        for (Device m : modules) {
            ModuleTask task;
            if (!encryption) {
                task = new FileUploadTask(ModuleTasks.resolve(m.getAddress()), file);
            } else {
                // The encrypting path needs each module's firmware, which is sent to the server
                // with the file.
                task = new CustomFirmwareProgramTask(ModuleTasks.resolve(m.getAddress()), checkNotNull(file), checkNotNull(m.getFirmware()));
            }
            task.updateTitle(m + " (write)");
            startWorker(task);
        }
    }

    public void erasePartition(Optional<Device> selected, Partition partition) {
        // Only these two partitions may be erased; any other throws before a module is even
        // checked.
        checkArgument(partition == Partition.DATABASE || partition == Partition.APPLICATION);
        final ModuleAddress address = selected.map(Device::getAddress).orElse((ModuleAddress) null);
        if (address == null) {
            System.out.println("No Module selected!");
            return;
        }

        ModuleTask task = new EraseTask(ModuleTasks.resolve(address), checkNotNull(partition));
        task.updateTitle(selected.get() + " (erase)");
        startWorker(task);
    }

    /**
     * The task is added to the list before it is submitted, so it can be shown before it starts
     * running.
     */
    private void startWorker(Task<?> task) {
        checkNotNull(task);
        if (this.taskList.isPresent())
            this.taskList.get().add(task);
        executorService.submit(task);
    }

    /**
     * Passing null switches listing off again.
     */
    public void setTaskList(ObservableList<Task<?>> taskList) {
        this.taskList = Optional.ofNullable(taskList);
    }

    @PostConstruct
    public void setup() {
        this.fileChooser = new FileChooser();
        fileChooser.setTitle("Select File");
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Application File", "*.bin", "*.zip"),
                new FileChooser.ExtensionFilter("All Files", "*.*"));

        // Falls back to the working directory when no folder has been stored yet.
        this.initialDirectory = this.properties.getObject("INITIAL_DIRECTORY", new File("."), new FileStringConverter());
    }

    @PreDestroy
    public void destroy() {
        // Stops new tasks; tasks already running are not interrupted.
        this.executorService.shutdown();
    }

}
