/*
 * Wraps two file choosers, one for robot log files and one for XML gain files. The last chosen
 * file per dialog is kept in Preferences, so each dialog reopens in that file's folder with its
 * name prefilled.
 */
package us.galbevio.gui.lib;

import java.io.File;
import java.util.prefs.Preferences;

import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;
import javafx.stage.Window;

import javax.inject.Inject;

public final class FileDialogs {

    public final FileChooser logChooser = new FileChooser();
    public final FileChooser gainsChooser = new FileChooser();

    @Inject
    Preferences preferences;

    public FileDialogs() {
        logChooser.setTitle("Select File");
        logChooser.getExtensionFilters().addAll(
                new ExtensionFilter("Robot Log Files", "*.hebilog"),
                new ExtensionFilter("All Files", "*")
        );

        gainsChooser.setTitle("Select File");
        gainsChooser.getExtensionFilters().addAll(
                new ExtensionFilter("XML Files", "*.xml"),
                new ExtensionFilter("All Files", "*")
        );
    }

    public final File openLogFile(Window owner) {
        setupChooser(logChooser, "lastLogChoiceDirectory");
        return rememberFile(logChooser.showOpenDialog(owner), "lastLogChoiceDirectory");
    }

    public final File saveGainsFile(Window owner) {
        return saveFile(owner, gainsChooser, "lastGainsChoiceDirectory", ".xml");
    }

    public final File saveFile(Window owner, FileChooser dialog, String dialogPrefsName, String defaultExtension) {
        setupChooser(dialog, dialogPrefsName);
        final File selection = dialog.showSaveDialog(owner);
        // Cancelling returns null and leaves the stored preference unchanged.
        if (selection == null) return null;

        // Append the default extension if it is missing
        File file = (!selection.getPath().toLowerCase().endsWith(defaultExtension))
                ? new File(selection.getPath() + defaultExtension)
                : selection;

        // The check lowercases only the path, so "gains" becomes "gains.xml" while "g.XML" is kept
        // as is; the remembered path includes any appended extension.
        return rememberFile(file, dialogPrefsName);
    }

    public final void setupChooser(FileChooser dialog, String dialogPrefsName) {

        // Find previous location
        File location = lastDirectory(dialogPrefsName);
        // The stored value is the last file's path, so its parent is the folder. With nothing
        // stored, the empty path has no parent, which gives a null folder (the chooser's default)
        // and an empty initial name.
        File directory = location.getParentFile();
        if (directory != null && !directory.isDirectory()) {
            directory = null;
        }

        // Update dialog state
        dialog.setInitialDirectory(directory);
        dialog.setInitialFileName(location.getName());

    }

    private File lastDirectory(String dialogPrefsName) {
        try {
            return new File(preferences.get(dialogPrefsName, ""));
        } catch (Exception e) {
            return new File("");
        }
    }

    // remember last file and return it
    public final File rememberFile(File file, String dialogPrefsName) {
        // Stores the file's absolute path, not its folder; null is passed through untouched.
        if (file != null) {
            preferences.put(dialogPrefsName, file.getAbsolutePath());
        }
        return file;
    }
}
