/*
 * Wraps the file choosers for logs, gains, images, HRDF files and video streams, and opens each
 * dialog in the folder of the last file picked for that purpose. Each open or save call first
 * reads the remembered path from Preferences under a per-purpose key and applies its folder and
 * name to the chooser. It then shows the dialog and, if a file was chosen, stores that file's
 * absolute path back under the same key. Save dialogs also append a required extension.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.util.List;
import java.util.prefs.Preferences;

import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.inject.Inject;

public class FileDialogs {
    public final FileChooser logChooser;
    public final FileChooser gainsChooser;
    private final FileChooser imageChooser;
    private final FileChooser hrdfChooser;
    public final FileChooser streamChooser;
    /**
     * Filters for the log open dialog; they are applied on each openLogFile call, not at
     * construction.
     */
    private final List<FileChooser.ExtensionFilter> logFilters;
    public final List<FileChooser.ExtensionFilter> hebilogFilters;

    public final File openLogFile(Window mainWindow) {
        // setAll replaces whatever filters the public logChooser holds, so each log open starts
        // from the same choice list.
        logChooser.getExtensionFilters().setAll(logFilters);
        applyLastDirectory(logChooser, "lastLogChoiceDirectory");
        return rememberFile(logChooser.showOpenDialog(mainWindow), "lastLogChoiceDirectory");
    }

    public final File openHrdfFile(Window mainWindow) {
        applyLastDirectory(hrdfChooser, "lastHrdfChoiceDirectory");
        return rememberFile(hrdfChooser.showOpenDialog(mainWindow), "lastHrdfChoiceDirectory");
    }

    public final File saveImageFile(Window mainWindow) {
        return saveFile(mainWindow, imageChooser, "lastImageChoiceDirectory", ".png");
    }

    public final File saveGainsFile(Window mainWindow) {
        return saveFile(mainWindow, gainsChooser, "lastGainsChoiceDirectory", ".xml");
    }

    /**
     * Returns null when the dialog is cancelled and leaves the stored path unchanged; otherwise
     * the result, with the extension added, is remembered under node.
     */
    public final File saveFile(Window mainWindow, FileChooser chooser, String node, String extension) {
        applyLastDirectory(chooser, node);
        File file = chooser.showSaveDialog(mainWindow);
        if (file == null) {
            return null;
        }

        // Add extension if not found
        if (!file.getPath().toLowerCase().endsWith(extension)) {
            // The check lowercases the path but not extension, so extension must be passed in
            // lower case: "gains" becomes "gains.xml", while "Gains.XML" is kept as is.
            file = new File(file.getPath() + extension);
        }
        return rememberFile(file, node);
    }

    /**
     * Seeds both the folder and the file name from the last remembered path, so a save dialog also
     * proposes the previous name.
     */
    public final void applyLastDirectory(FileChooser chooser, String preferencesKey) {
        File lastFile = readLastFile(preferencesKey);

        // Apply if last file's parent still exists
        File dir = lastFile.getParentFile();
        // A folder deleted since the last use is dropped, so the chooser falls back to its default
        // location.
        if (dir != null && !dir.isDirectory()) {
            dir = null;
        }
        chooser.setInitialDirectory(dir);
        chooser.setInitialFileName(lastFile.getName());
    }

    /**
     * Any failure while reading preferences is swallowed and treated like having no remembered
     * file.
     */
    private File readLastFile(String name) {
        try {
            return new File(preferences.get(name, ""));
        } catch (Exception ignored) {
        }
        return new File("");
    }

    @Inject
    Preferences preferences;

    /**
     * A null from a cancelled dialog passes through unchanged and stores nothing, so callers can
     * pass dialog results straight in.
     */
    public final File rememberFile(File file, String node) {
        if (file != null) {
            preferences.put(node, file.getAbsolutePath());
        }
        return file;
    }

    /**
     * Builds every chooser with its filters up front; only the log chooser gets its filters later,
     * in openLogFile.
     */
    public FileDialogs() {
        logChooser = new FileChooser();
        logChooser.setTitle("Select File");
        logFilters = List.of(
                new FileChooser.ExtensionFilter("HEBI Log Files", "*.hebilog", "*.mapslog"),
                new FileChooser.ExtensionFilter("All Files", "*")
        );
        hebilogFilters = List.of(
                new FileChooser.ExtensionFilter("HEBI Log Files", "*.hebilog"),
                new FileChooser.ExtensionFilter("All Files", "*")
        );

        gainsChooser = new FileChooser();
        gainsChooser.setTitle("Select File");
        gainsChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("XML Files", "*.xml"),
                new FileChooser.ExtensionFilter("All Files", "*")
        );

        imageChooser = new FileChooser();
        imageChooser.setTitle("Select File");
        imageChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("PNG Files", "*.png"),
                new FileChooser.ExtensionFilter("All Files", "*"));

        hrdfChooser = new FileChooser();
        hrdfChooser.setTitle("Select File");
        hrdfChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("HRDF Files", "*.hrdf", "*.xml"),
                new FileChooser.ExtensionFilter("All Files", "*")
        );

        streamChooser = new FileChooser();
        streamChooser.setTitle("Select File");
        streamChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Video Stream Files", "*.stream"),
                new FileChooser.ExtensionFilter("All Files", "*"));
    }

}
